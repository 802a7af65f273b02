/*
 * Click handler for the posts screen: kind 0 closes the activity, and any other kind reloads the
 * current page of the activity's category through the view model.
 */
package ui.postsbycategory

import android.view.View
import com.pellenex.freelivetv.movies.ui.postsbycategory.PostsByCategoryActivity

class PostsCategoryClickListener(@JvmField val activity: PostsByCategoryActivity, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                activity.finish()
            }
            else -> {
                activity.postsByCategoryViewModel.loadCategory(activity.pageNumber, activity.category2.category)
            }
        }
    }
}
