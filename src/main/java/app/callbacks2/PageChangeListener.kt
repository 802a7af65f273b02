/*
 * Keeps the interest strip in step with the pager. When a page is selected, every selected
 * interest is cleared and then the interest at the page's position is selected. Each change is
 * also written into the adapter's own items list and redrawn, and the strip then scrolls to show
 * the new selection.
 */
package app.callbacks2

import androidx.viewpager2.widget.ViewPager2
import app.podcast.AppConfig
import com.calvetec.newsfeedsdk.customview.NewsFeedList

class PageChangeListener(
    val list: NewsFeedList
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        var index = 0
        list.apply {
            try {
                if (languageItems.size > 0) {
                    languageItems.forEach { interest ->
                        if (interest.isSelected) {
                            languageItems[index].isSelected = false
                            // The adapter holds a separate list, so each change has to be copied
                            // into it as well as notified.
                            feedAdapter?.items?.set(index, languageItems[index])
                            feedAdapter?.notifyItemChanged(index)
                        }
                        index++
                    }
                    // A position beyond languageItems throws here and is swallowed. Interests
                    // cleared earlier stay cleared, and nothing ends up selected.
                    languageItems[position].isSelected = true
                    feedAdapter?.items?.set(position, languageItems[position])
                    feedAdapter?.notifyItemChanged(position)
                    recyclerView?.scrollToPosition(position)
                }
            } catch (e: Exception) {
                //Do Nothing
            }

            try {
                // Only touches the AppConfig singleton; the value is not used
                AppConfig
            } catch (e: Exception) {
                //Do Nothing
            }
        }

    }
}
