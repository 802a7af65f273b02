/*
 * Starts playback of one URL through activity.playMedia after disabling a view for one second to
 * block repeat taps. buttonIndex 0 disables the footer and passes skipApiCall false, while any
 * other index disables the pager and passes skipApiCall true.
 */
package app.newsfeed.callbacks

import android.os.Handler
import android.os.Looper
import android.view.View
import com.calvetec.newsfeedsdk.activity.PodcastPlayerActivity

class DelayedActionClickListener(private val activity: PodcastPlayerActivity, private val url: String, private val title: String, private val buttonIndex: Int) : View.OnClickListener {
	
	override fun onClick(view: View?) {
		when (buttonIndex) {
			0 -> {
				// Disable the button for a second to avoid repeated taps
				activity.binding?.footer!!.isEnabled = false
				// ReenableButtonRunnable with the same index re-enables that same view 1000 ms
				// later on the main thread.
				Handler(Looper.getMainLooper()).postDelayed(ReenableButtonRunnable(activity, 0), 1000)
				activity.playMedia(
					activity,
					activity.sourceId,
					url,
					title,
					skipApiCall = false,
					mediaId = ""
				)
			}
			else -> {
				activity.binding?.pager!!.isEnabled = false
				Handler(Looper.getMainLooper()).postDelayed(ReenableButtonRunnable(activity, 1), 1000)
				activity.playMedia(
					activity,
					activity.sourceId,
					url,
					title,
					skipApiCall = true,
					mediaId = ""
				)
			}
		}
	}
}
