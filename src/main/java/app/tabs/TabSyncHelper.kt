/*
 * Rebuilds a TabLayout's tabs from a pager adapter's item count, taking each title from the
 * holder's titles list, then selects the tab that matches the pager's current page.
 */
package app.tabs

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.settings.OnScrollListener
import com.calvetec.newsfeedsdk.activity.SettingsActivity
import com.google.android.material.tabs.TabLayout

class TabSyncHelper(
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
    val activityHolder: OnScrollListener
) {
    var adapter: RecyclerView.Adapter<*>? = null
    var attached = false

    fun populateTabs() {
        tabLayout.removeAllTabs()
        // With a null adapter the tabs are only cleared.
        adapter?.let {
            val itemCount = it.itemCount
            for (i in 0 until itemCount) {
                val tab = tabLayout.newTab()
                // titles must be an ArrayList with at least itemCount entries, or the cast or the
                // index lookup fails.
                val titles = activityHolder.titles as ArrayList<*>
                val activity = activityHolder.activity as SettingsActivity
                val titleStr = titles[i] as CharSequence?
                if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(titleStr)) {
                    // The content description is set only when the title is non-empty.
                    tab.view.setContentDescription(titleStr)
                }
                tab.text = titleStr
                val tabView = tab.view
                tabView?.invalidate()
                activity.binding!!.pager.setCurrentItem(activity.binding!!.pager.currentItem, false)
                tabLayout.addTab(tab, false)
            }
            if (itemCount > 0) {
                val last = tabLayout.getTabCount() - 1
                // The page is clamped to the last tab: with 3 tabs and page 5, tab 2 is selected.
                val current = Math.min(viewPager.getCurrentItem(), last)
                if (current != tabLayout.getSelectedTabPosition()) {
                    tabLayout.selectTab(tabLayout.getTabAt(current), true)
                }
            }
        }
    }
}
