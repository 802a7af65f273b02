package app.settings

import androidx.viewpager2.widget.ViewPager2
import com.calvetec.newsfeedsdk.activity.SettingsActivity

/**
 * The settings pager's page callback: it holds the pages' tab titles (TabSyncHelper titles the tabs
 * with them) and selects the tab of the page that shows.
 */
class OnScrollListener(@JvmField val titles: ArrayList<String>, @JvmField val activity: SettingsActivity) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val tabs = activity.binding?.tabLayout ?: return
        if (tabs.selectedTabPosition != position) tabs.selectTab(tabs.getTabAt(position))
    }
}
