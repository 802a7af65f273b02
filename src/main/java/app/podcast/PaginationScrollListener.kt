/*
 * Asks a subclass for the next page when the list nears its end, and tells the callback to show or
 * hide a layout by scroll position. loading makes loadMore fire once per page: it is cleared only
 * when the item count grows past the last count seen.
 */
package app.podcast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.MultiCallback

abstract class PaginationScrollListener( val mLinearLayoutManager: LinearLayoutManager, val listener: MultiCallback?) :
        RecyclerView.OnScrollListener() {
    var previousTotalItemCount = 0
    var loading = true
    val visibleThreshold = 1
    var firstVisibleItem = 0
    var visibleItemCount = 0
    var totalItemCount = 0
    var currentPageNumber = 0
    var scrolledDistance = 0
    var controlsVisible = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        visibleItemCount = recyclerView.childCount
        totalItemCount = mLinearLayoutManager.itemCount
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition()
        val firstCompletelyVisibleItemPosition: Int = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition()
        // Positions 0 and 1 count as near the top; from position 2 on, "hide" is sent on every
        // scroll callback.
        if(firstCompletelyVisibleItemPosition > 1) {
            listener?.setLayoutVisibility("hide")
        }else{
            listener?.setLayoutVisibility("show")
        }
        // A shrinking count means the data was reset, so paging restarts. An empty list also
        // re-arms loading, so the first items to arrive clear it.
        if (totalItemCount < previousTotalItemCount) {
            currentPageNumber = 0
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                loading = true
            }
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        // With item 15 first visible, 5 on screen and a threshold of 1, 21 ≥ 20 items triggers a
        // load.
        if (!loading && firstVisibleItem + visibleItemCount + visibleThreshold >= totalItemCount) {
            currentPageNumber++
            loadMore()
            loading = true
        }

        if (scrolledDistance > visibleThreshold && controlsVisible) {
            controlsVisible = false
            scrolledDistance = 0
        } else if (scrolledDistance < -visibleThreshold && !controlsVisible) {
            controlsVisible = true
            scrolledDistance = 0
        }
        // dy accumulates only while it runs against the current state. The flip above is tested
        // before adding, so it takes effect on the next callback after the distance passes 1 px.
        if (controlsVisible && dy > 0 || !controlsVisible && dy < 0) {
            scrolledDistance += dy
        }

    }

    // Called when the list is scrolled close to its end
    abstract fun loadMore()

}
