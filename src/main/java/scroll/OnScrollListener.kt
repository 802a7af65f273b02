package scroll

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.pellenex.freelivetv.movies.ui.galdetec.GaldeTecActivity
import com.pellenex.freelivetv.movies.ui.postsbycategory.PostsByCategoryActivity
import com.pellenex.freelivetv.movies.ui.zalrotor.ZalroTorActivity

/**
 * Loads the next page of a screen's post list once its scroll view reaches the bottom. [bounds] is
 * the scroll view's hit rect, so its height is the visible height. [kind] names the screen: 4 the
 * publisher page, 15 posts by category, 16 the publisher's details; the last two stop once an
 * empty page has set isRefreshing.
 */
class OnScrollListener(val kind: Int, val activity: Any, val bounds: Rect) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val content = (v as ViewGroup).getChildAt(0) ?: return
        if (scrollY <= oldScrollY || scrollY + bounds.height() < content.measuredHeight) return
        when (kind) {
            4 -> (activity as ZalroTorActivity).run {
                lastViewId++
                zalroTorViewModel.categoryId.value = lastViewId
            }
            15 -> (activity as PostsByCategoryActivity).run {
                if (!isRefreshing) {
                    pageNumber++
                    postsByCategoryViewModel.loadCategory(pageNumber, category.category)
                }
            }
            else -> (activity as GaldeTecActivity).run {
                if (!isRefreshing) {
                    pageNumber++
                    galdeTecViewModel.selectCategory(pageNumber, publisher.keyId)
                }
            }
        }
    }
}
