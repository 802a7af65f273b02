/*
 * Delayed task that re-enables a view disabled by DelayedActionClickListener: index 0 is the
 * footer, and any other index is the pager.
 */
package app.newsfeed.callbacks

import com.calvetec.newsfeedsdk.activity.PodcastPlayerActivity

class ReenableButtonRunnable(private val activity: PodcastPlayerActivity, private val buttonIndex: Int) : Runnable {
	
	override fun run() {
		when (buttonIndex) {
			0 -> activity.binding?.footer!!.isEnabled = true
			else -> activity.binding?.pager!!.isEnabled = true
		}
	}
}
