package app.newsfeed.callbacks

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.feed.CricketTabsState
import app.listeners.AlertsRefreshCallback
import app.seldador.ui.CricketPWAFragment
import app.seldador.ui.FeedFragment
import com.calvetec.newsfeedsdk.activity.PWACricketTabsActivity
import com.calvetec.newsfeedsdk.apicalls.CricketTabsApi
import kotlin.jvm.internal.Ref

/**
 * The cricket tabs' answer: one page a tab (a FeedFragment of the tab's interest, or a
 * CricketPWAFragment of its web page, counted in pwaCount), the tab strip over them, and the
 * pager opened at the tab asked for (the one whose page is link, else whose interest is interest,
 * else the first), kept in selectedTab. tabs receives the strip's CricketTabsState.
 */
class CricketTabsCallback(
    private val activity: PWACricketTabsActivity,
    private val interest: String,
    private val link: String,
    private val pwaCount: Ref.IntRef,
    private val selectedTab: Ref.IntRef,
    private val tabs: Ref.ObjectRef<Any?>,
) : CricketTabsApi.TabsListener, AlertsRefreshCallback {

    override fun onSuccess(response: CricketTabsApi.TabsResponse) {
        if (activity.isFinishing || activity.isDestroyed) return
        val binding = activity.binding
        (binding.progressBar as ProgressBar).visibility = View.GONE
        activity.fragments.clear()
        response.tabs.forEachIndexed { index, tab ->
            val pwaLink = tab.pwaLink
            if (pwaLink.isNullOrEmpty()) {
                activity.fragments.add(FeedFragment().apply {
                    arguments = Bundle().apply {
                        putString("SELECTED_INTEREST", tab.key_id)
                        putInt("CURRENT_POSITION", index)
                    }
                })
            } else {
                pwaCount.element++
                activity.fragments.add(CricketPWAFragment().apply {
                    this.link = pwaLink
                    this.interest = this@CricketTabsCallback.interest
                })
            }
            if (selectedTab.element == -1 && link.isNotEmpty() && pwaLink == link) selectedTab.element = index
        }
        if (selectedTab.element == -1) {
            selectedTab.element = response.tabs.indexOfFirst { it.key_id.equals(interest, ignoreCase = true) }
        }
        if (selectedTab.element == -1) selectedTab.element = PWACricketTabsActivity.DEFAULT_POSITION
        val state = CricketTabsState(response.tabs, this)
        tabs.element = state
        val tabsList = binding.tabsList as RecyclerView
        tabsList.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        tabsList.adapter = state
        val pager = binding.pager as ViewPager2
        // Web pages keep their place while the user looks at the other tabs.
        pager.offscreenPageLimit = maxOf(1, pwaCount.element)
        pager.adapter = object : FragmentStateAdapter(activity) {
            override fun getItemCount(): Int = activity.fragments.size
            override fun createFragment(position: Int): Fragment = activity.fragments[position] as Fragment
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                PWACricketTabsActivity.scrollToTab(activity, state, position)
            }
        })
        pager.setCurrentItem(selectedTab.element, false)
        state.select(selectedTab.element)
    }

    /** A tapped tab shows its page. */
    override fun onTabClicked(v: View, position: Int) {
        (activity.binding.pager as ViewPager2).currentItem = position
    }
}
