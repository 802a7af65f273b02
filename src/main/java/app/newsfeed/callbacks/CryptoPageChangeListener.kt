package app.newsfeed.callbacks

import androidx.viewpager2.widget.ViewPager2
import app.feed.CricketTabsState
import com.calvetec.newsfeedsdk.activity.CryptoCoinDetailsActivity
import kotlin.jvm.internal.Ref

/**
 * Page change callback registered in CryptoCoinDetailsActivity.
 * Selects the tab that matches the page.
 */
class CryptoPageChangeListener(
    val holder: Ref.ObjectRef<CricketTabsState>,
    activity: CryptoCoinDetailsActivity,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Until the holder is filled, page changes select no tab.
        val page = holder.element
        page?.selectTab(position)
    }
}
