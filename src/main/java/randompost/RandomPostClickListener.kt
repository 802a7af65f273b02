/*
 * Handles clicks on the random-post screen. Action 0 closes the activity; any other action hides
 * the binding's layout and shows its YouTube player view in its place.
 */
package randompost

import android.view.View
import android.widget.RelativeLayout
import bindings.RandomPostBinding
import com.pellenex.freelivetv.movies.ui.randompost.RandomPostActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class RandomPostClickListener(val activity: RandomPostActivity, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.finish()
            }
            else -> {
                // activity.binding must be set before a click, and the casts need layout to be a
                // RelativeLayout and player a YouTubePlayerView.
                val binding: RandomPostBinding = activity.binding
                (binding.layout as RelativeLayout).visibility = View.GONE
                val binding1: RandomPostBinding = activity.binding
                (binding1.player as YouTubePlayerView).visibility = View.VISIBLE
            }
        }
    }
}
