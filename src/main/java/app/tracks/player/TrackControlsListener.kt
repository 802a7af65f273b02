/*
 * Handles clicks for the track player's controls, with actionId choosing the action performed on
 * the shared TracksActivity. The ids are 0 repeat, 1 show pager, 2 flip toggleLiveData, 3 pause
 * and close, 4 shuffle and 5 previous; 6 is play/pause and any other id is next. Each branch reads
 * and writes the activity's flags, currentPosition, views and youTubePlayer directly. Repeat and
 * shuffle flags are saved to sharedPrefUtil, and most actions log an analytics Bundle. Previous,
 * next and play/pause do nothing until isLoading is true, which TrackYoutubeListener.onReady sets
 * after the player is ready.
 */
package app.tracks.player

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsLogger
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.ui.Tracks.TracksActivity

class TrackControlsListener(
    private val tracksActivity: TracksActivity,
    private val actionId: Int
) : View.OnClickListener
{
    override fun onClick(cl: View)
    {
        val activity = tracksActivity
        when (actionId)
        {
            // Repeat alternates between two modes and always sets isRepeatPlaylist and
            // isRepeatSong opposite, so exactly one is true after a click. TrackYoutubeListener
            // reads both flags when a video ends.
            0 ->
            {
                try
                {
                    if (activity.isRepeatPlaylist)
                    {
                        // Switching from playlist repeat to song repeat shows the caption and
                        // hides the progress view; the other branch reverses both.
                        Toast.makeText(activity.applicationContext, "Repeat turned on", Toast.LENGTH_SHORT).show()
                        activity.isRepeatPlaylist = false
                        activity.isRepeatSong = true
                        activity.binding.caption.visibility = View.VISIBLE
                        activity.binding.progress.visibility = View.GONE
                        // Analytics are logged only when song repeat is switched on, not when it
                        // is switched off.
                        val b = Bundle()
                        b.putString("section", "player")
                        b.putString("click_type", "Repeat")
                        // Playing_Currently is added only when currentPosition is a valid index.
                        // For example, with 3 tracks and position 3 the key is left out.
                        if (activity.tracks.size > activity.currentPosition) {
                            b.putString(
                                "Playing_Currently",
                                activity.tracks[activity.currentPosition].track_name
                            )
                        }
                        b.putString("Platform", "NA")
                        AnalyticsLogger.logEvent("musicPlayer", false, b)
                    }
                    else
                    {
                        Toast.makeText(activity.applicationContext, "Repeat turned off", Toast.LENGTH_SHORT).show()
                        activity.isRepeatPlaylist = true
                        activity.isRepeatSong = false
                        activity.binding.caption.visibility = View.GONE
                        activity.binding.progress.visibility = View.VISIBLE
                    }
                    // Both flags are saved after either branch, so the stored values match memory.
                    // If anything earlier in the try throws, these writes are skipped and the
                    // exception is only printed.
                    activity.sharedPrefUtil.putBoolean("repeatPlaylist", activity.isRepeatPlaylist)
                    activity.sharedPrefUtil.putBoolean("repeatSong", activity.isRepeatSong)
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                }
            }
            // This shows the same pager-over-chart swap that TrackYoutubeListener performs when
            // the player is ready or loading.
            1 ->
            {
                activity.binding.chart.visibility = View.GONE
                activity.binding.pager.visibility = View.VISIBLE
            }
            // The !! relies on toggleLiveData starting as false in TracksViewModel; observers
            // receive the negated value.
            2 -> activity.viewModel.toggleLiveData.value = !activity.viewModel.toggleLiveData.value!!
            // Any exception from pausing is swallowed, so finish() still runs.
            3 ->
            {
                try {
                    if (activity.binding.pager != null) {
                        activity.youTubePlayer.pause()
                    }
                } catch (ignored: Exception) {
                }
                activity.finish()
            }
            // Shuffle toggles isShuffle and logs analytics only when turning it on. The flag is
            // saved in both cases and is then used by previous and next.
            4 ->
            {
                try
                {
                    if (activity.isShuffle)
                    {
                        Toast.makeText(activity.applicationContext, "Shuffle turned off", Toast.LENGTH_SHORT).show()
                        activity.isShuffle = false
                    }
                    else
                    {
                        Toast.makeText(activity.applicationContext, "Shuffle turned on", Toast.LENGTH_SHORT).show()
                        activity.isShuffle = true
                        val b = Bundle()
                        b.putString("section", "player")
                        b.putString("click_type", "Shuffle")
                        if (activity.tracks.size > activity.currentPosition) {
                            b.putString(
                                "Playing_Currently",
                                activity.tracks[activity.currentPosition].track_name
                            )
                        }
                        b.putString("Platform", "NA")
                        AnalyticsLogger.logEvent("musicPlayer", false, b)
                    }
                    activity.sharedPrefUtil.putBoolean("shuffle", activity.isShuffle)
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                }
            }
            // Previous wraps from the first track to the last. For example, with 5 tracks position
            // 0 becomes 4 and position 3 becomes 2. With shuffle on, pickRandomPosition replaces
            // both moves. playTrackAt then plays whatever currentPosition holds.
            5 ->
            {
                try
                {
                    if (activity.isLoading)
                    {
                        if (activity.currentPosition == 0)
                        {
                            if (activity.isShuffle) {
                                activity.pickRandomPosition()
                            } else {
                                activity.currentPosition = activity.tracks.size - 1
                            }
                        }
                        else
                        {
                            if (activity.isShuffle) {
                                activity.pickRandomPosition()
                            } else {
                                activity.currentPosition -= 1
                            }
                        }
                        activity.playTrackAt(activity.currentPosition)
                        // Analytics are logged after playTrackAt, so Playing_Currently names the
                        // newly selected track.
                        val b = Bundle()
                        b.putString("section", "player")
                        b.putString("click_type", "Previous")
                        if (activity.tracks.size > activity.currentPosition) {
                            b.putString(
                                "Playing_Currently",
                                activity.tracks[activity.currentPosition].track_name
                            )
                        }
                        b.putString("Platform", "NA")
                        AnalyticsLogger.logEvent("musicPlayer", false, b)
                    }
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                }
            }
            // Play/pause uses isActive as the source of truth, and onReady sets it to true.
            // Pausing shows the play icon and playing shows the pause icon. TrackYoutubeListener
            // sets the same icons again when the player reports PAUSED or PLAYING.
            6 ->
            {
                try
                {
                    if (activity.isLoading)
                    {
                        if (activity.isActive)
                        {
                            activity.isActive = false
                            activity.binding.header.setImageDrawable(
                                ContextCompat.getDrawable(
                                    activity, R.drawable.ic_play_btn
                                )
                            )
                            // This uses the player that onReady stored on the activity.
                            activity.youTubePlayer.pause()
                            val b = Bundle()
                            b.putString("section", "player")
                            b.putString("click_type", "Pause")
                            if (activity.tracks.size > activity.currentPosition) {
                                b.putString(
                                    "Playing_Currently",
                                    activity.tracks[activity.currentPosition].track_name
                                )
                            }
                            b.putString("Platform", "NA")
                            AnalyticsLogger.logEvent("musicPlayer", false, b)
                        }
                        else
                        {
                            activity.isActive = true
                            activity.binding.header.setImageDrawable(
                                ContextCompat.getDrawable(
                                    activity, R.drawable.ic_pause_btn
                                )
                            )
                            activity.youTubePlayer.play()
                            val b = Bundle()
                            b.putString("section", "player")
                            b.putString("click_type", "Play")
                            if (activity.tracks.size > activity.currentPosition) {
                                b.putString(
                                    "Playing_Currently",
                                    activity.tracks[activity.currentPosition].track_name
                                )
                            }
                            b.putString("Platform", "NA")
                            AnalyticsLogger.logEvent("musicPlayer", false, b)
                        }
                    }
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                }
            }
            else ->
            {
                // Every id not matched above acts as Next, which mirrors Previous.
                try
                {
                    if (activity.isLoading)
                    {
                        // With 5 tracks, position 4 wraps to 0 and position 2 becomes 3. Shuffle
                        // replaces both moves with pickRandomPosition.
                        if (activity.currentPosition == activity.tracks.size - 1)
                        {
                            if (activity.isShuffle) {
                                activity.pickRandomPosition()
                            } else {
                                activity.currentPosition = 0
                            }
                        }
                        else
                            {
                            if (activity.isShuffle) {
                                activity.pickRandomPosition()
                            } else {
                                activity.currentPosition += 1
                            }
                        }
                        // Playback starts only after the new position is chosen, and the analytics
                        // below then name that track.
                        activity.playTrackAt(activity.currentPosition)
                        val b = Bundle()
                        b.putString("section", "player")
                        b.putString("click_type", "Next")
                        if (activity.tracks.size > activity.currentPosition) {
                            b.putString(
                                "Playing_Currently",
                                activity.tracks[activity.currentPosition].track_name
                            )
                        }
                        b.putString("Platform", "NA")
                        AnalyticsLogger.logEvent("musicPlayer", false, b)
                    }
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                }
            }
        }
    }
}
