/*
 * Seeks the shared media player when the user drags the bar, then pushes the new position to every
 * registered updater.
 */
package app.newsfeed.callbacks

import android.widget.SeekBar
import app.podcast.PlayerController
import app.podcast.PodcastState

class SeekBarChangeListener : SeekBar.OnSeekBarChangeListener {
	override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
		if (fromUser) {
			try {
				// Progress is a percentage of the total duration
				val duration = progress.toLong() * PodcastState.mediaPlayer!!.duration / 100
				PodcastState.mediaPlayer?.seekTo(duration.toInt())
				for (updater in PodcastState.listeners.values)
					updater.onStatus(progress, PlayerController.formatTime(duration))
			} catch (ignored: Exception) {
			}
		}
	}
	
	override fun onStartTrackingTouch(seekBar: SeekBar) {}
	override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
