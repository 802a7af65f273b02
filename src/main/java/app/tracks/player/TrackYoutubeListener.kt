/*
 * Listens to the YouTube player for a single track and drives the TracksActivity from its
 * callbacks. onReady loads the track's video and stores the player on the activity. It also sets
 * isActive and isLoading, which unlock the controls in TrackControlsListener. State changes update
 * the header icon and the isSeeking flag. When a video ends, it replays under song repeat or moves
 * to the next track under playlist repeat. On a player error, the track is opened in a browser
 * instead.
 */
package app.tracks.player

import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.music.Tracks
import com.pellenex.freelivetv.movies.ui.Tracks.TracksActivity

class TrackYoutubeListener(
    private val activity: TracksActivity,
    private val track: Tracks
) : AbstractYouTubePlayerListener()
{
    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState)
    {
        super.onStateChange(youTubePlayer, state)
        Log.e(activity.logTag, "onStateChange: " + state.name + ":" + state.ordinal)
        if (state == PlayerState.PLAYING)
        {
            activity.binding.header.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.ic_pause_btn
                )
            )
        }
        if (state == PlayerState.PAUSED)
        {
            activity.binding.header.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.ic_play_btn
                )
            )
        }
        // isSeeking is set on BUFFERING and cleared on ENDED, PLAYING or PAUSED. A VIDEO_CUED that
        // arrives while it is still set replays the current position through playTrackAt.
        if (state == PlayerState.BUFFERING)
        {
            activity.isSeeking = true
        }
        if (state == PlayerState.ENDED || state == PlayerState.PLAYING || state == PlayerState.PAUSED)
        {
            activity.isSeeking = false
        }

        val currentPosition = activity.currentPosition
        if (state == PlayerState.VIDEO_CUED && activity.isSeeking)
        {
            Log.e("onStateChange__", "play")
            activity.playTrackAt(currentPosition)
        }
        // Song repeat is checked first, so it wins if both flags were ever true. It restarts the
        // same video on the activity's player.
        if (state == PlayerState.ENDED && activity.isRepeatSong)
        {
            val playerController = activity.youTubePlayer as YouTubePlayer
            playerController.play()
        }
        else if (state == PlayerState.ENDED && activity.isRepeatPlaylist)
        {
            // Playlist repeat wraps around and ignores shuffle. For example, with 4 tracks
            // position 3 becomes 0 and position 1 becomes 2.
            if (activity.currentPosition == activity.tracks.size - 1)
            {
                activity.currentPosition = 0
                activity.playTrackAt(activity.currentPosition)
            }
            else
            {
                activity.currentPosition += 1
                activity.playTrackAt(activity.currentPosition)
            }
        }
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError)
    {
        super.onError(youTubePlayer, error)
        // The activity's currentTrack is preferred when it is non-null; otherwise the track this
        // listener was created with is opened.
        val additionalLink = activity.currentTrack
        if (additionalLink == null)
        {
            Log.e("TRACK_ERROR", "onErrorTrack: $track")
            activity.openInBrowser(track)
        }
        else {
            Log.e("TRACK_ERROR", "onErrorIntentTrack: $additionalLink!!")
            activity.openInBrowser(additionalLink)
        }
    }

    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float)
    {
        Log.e(activity.logTag, "onVideoLoadedFraction:")
        Log.e(activity.logTag, "onVideoLoadedFraction: ")
        activity.binding.chart.visibility = View.GONE
        activity.binding.pager.visibility = View.VISIBLE
    }

    override fun onReady(youTubePlayer: YouTubePlayer)
    {
        try
        {
            // extractValue gets the video id from youtube_link. loadOrCueVideo uses the activity
            // lifecycle to choose between loading and cueing, starting at second 0.
            val videoId = TracksActivity.extractValue(track.youtube_link)
            youTubePlayer.loadOrCueVideo(
                activity.lifecycle,
                videoId,
                0f
            )
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
        // These steps run even if loading the video threw, so isLoading still unlocks the
        // controls.
        activity.isActive = true
        Log.e(activity.logTag, "onReady:")
        // TrackControlsListener's play and pause calls use the player stored here.
        activity.youTubePlayer = youTubePlayer
        activity.isLoading = true
        activity.youTubePlayer.play()
        Log.e(activity.logTag, "onReady: ")
        activity.binding.chart.visibility = View.GONE
        activity.binding.pager.visibility = View.VISIBLE
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float)
    {
        Log.e(activity.logTag, "onCurrentSecond: ")
        // The current playback second reported by the player is stored in playbackSpeed.
        activity.playbackSpeed = second
    }
}
