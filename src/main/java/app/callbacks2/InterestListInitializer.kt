/*
 * Runs one of two setups on a NewsFeedList. Case 0 only calls postPagerSetup. Any other index
 * hides the progress container and builds a horizontal strip of interests from languageItems,
 * served by a CricketPostAdapter that uses the list's refreshHandler as its data source. The first
 * interest is marked selected before the adapter is installed, so the strip opens with item 0
 * highlighted.
 */
package app.callbacks2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.CricketPostAdapter
import com.calvetec.newsfeedsdk.customview.NewsFeedList

class InterestListInitializer(
    val list: NewsFeedList,
    val caseIndex: Int
) : Runnable {

    override fun run() {
        when (caseIndex) {
            0 -> {
                list.postPagerSetup()
            }

            else -> {
                list.progressContainer?.visibility = View.GONE
                // A new ArrayList holds the same item objects as languageItems, so setting
                // isSelected on one of them also changes the matching languageItems entry.
                val interestsList = ArrayList(
                    list.languageItems
                        .p0()
                        .l0()
                        .l0()
                )
                val refreshHandler: RefreshHandler = list.refreshHandler
                val cricketPostAdapter = CricketPostAdapter().apply {
                    items = interestsList
                    dataSource = refreshHandler
                }
                try {
                    // On an empty list this throws and is swallowed, and the strip then shows no
                    // selection.
                    interestsList[0].isSelected = true
                } catch (e: Exception) {
                    //Do Nothing
                }
                list.feedAdapter = cricketPostAdapter
                list.recyclerView?.apply {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    adapter = list.feedAdapter
                    // With no animator, selection changes redraw at once without a change
                    // animation.
                    itemAnimator = null
                }
            }
        }

    }
}

// The copies the strip's list is built from (list.languageItems.p0().l0().l0()): the interests as
// they are, in order.
private fun <T> List<T>.p0(): List<T> = toList()
private fun <T> List<T>.l0(): List<T> = this
