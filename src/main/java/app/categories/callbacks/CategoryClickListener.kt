/*
 * Handles a click by the index given at construction: 0 and 1 close the activity, and any other
 * index asks the view model to load again.
 */
package app.categories.callbacks

import android.view.View
import com.pellenex.freelivetv.movies.ui.categories.CategoriesActivity

class CategoryClickListener(val activity: CategoriesActivity, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
        when (index) {
            0 -> activity.finish()
            1 -> activity.finish()
            else -> activity.viewModel.load()
        }
    }
}
