/*
 * Applies player status events to the player activity's views. Progress ticks update the caption
 * text and the toolbar progress, while the show, hide, pause and play events swap the icon between
 * the play and pause drawables. show also hides the loading progress and writes the total
 * duration. Each call throws if the activity's binding is null.
 */
package app.newsfeed.callbacks

import android.view.View
import app.podcast.NotificationUpdater
import app.podcast.PlayerController
import app.podcast.PodcastState
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.activity.PodcastPlayerActivity

class PlayerUiUpdater(private val activity: PodcastPlayerActivity) : NotificationUpdater {
	override fun onStatus(progress: Int, duration: String) {
		activity.binding!!.caption.text = duration
		activity.binding!!.toolbar.progress = progress
	}
	
	override fun onPause() {
		activity.binding!!.icon.setImageResource(R.drawable.ninesdk_ic_play_filled)
	}
	
	override fun show() {
		activity.binding!!.progress.visibility = View.GONE
		activity.binding!!.icon.visibility = View.VISIBLE
		activity.binding!!.icon.setImageResource(R.drawable.ninesdk_ic_pause_filled)
		
		// Uses the media player's duration when a player exists, and otherwise the fixed text
		// "00:00".
		activity.binding!!.subtitle.text = PodcastState.mediaPlayer?.let { PlayerController.formatTime(it.duration.toLong()) } ?: "00:00"
	}
	
	override fun hide() {
		activity.binding!!.icon.setImageResource(R.drawable.ninesdk_ic_play_filled)
	}
	
	override fun showPause() {
		activity.binding!!.icon.setImageResource(R.drawable.ninesdk_ic_play_filled)
	}
	
	override fun showPlay() {
		activity.binding!!.icon.setImageResource(R.drawable.ninesdk_ic_pause_filled)
	}
}
