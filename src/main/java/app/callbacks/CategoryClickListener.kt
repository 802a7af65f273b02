/*
 * Routes clicks on the category playlist screen by the clickType given at construction: 0 finishes
 * the activity, and any other value flips the view model's isLoadPlaylist flag.
 */
package app.callbacks

import android.view.View

import com.pellenex.freelivetv.movies.ui.CategoryPlaylist.CategoryPlaylistActivity

class CategoryClickListener(private val activity: CategoryPlaylistActivity, private val clickType:Int):
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (this@CategoryClickListener.clickType) {
            // Close the screen
            0 -> {
                activity.finish()
            }
            // Toggle the load flag
            else -> {
                val loadPlaylist = activity.getViewModel().isLoadPlaylist
                // The flag must already hold a value, or the non-null assertion throws.
                loadPlaylist.value = !loadPlaylist.value!!
            }
        }
    }
}
