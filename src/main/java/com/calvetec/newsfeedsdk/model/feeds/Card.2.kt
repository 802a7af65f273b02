package com.calvetec.newsfeedsdk.model.feeds

import android.annotation.SuppressLint
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import app.model.Interest
import app.podcast.AdUtils
import app.podcast.AppConfig
import app.podcast.PlayerController
import app.podcast.ResultCallback
import controllers.AlertRefreshable
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.HomeCarouselAdapter
import com.calvetec.newsfeedsdk.apicalls.MoviesAdapter
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.w
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.video.VideoSize

open class Card {
    companion object {

        /**
         * Shared by every card. Holds the player last recorded as active, so starting another one
         * can pause it.
         */
        var currentSimpleExoPlayer: Player? = null

        /**
         * Fills an ad slot. An AdMob success loads a native ad into the view, and a private ad
         * replaces the view's children with its WebView.
         */
        class FeedAdLoadCallback(
            private val view: LinearLayout,
            private val showAdType: String
        ) : MoviesAdapter {
            override fun onAdHide() {
            }

            override fun onAdmobAdSuccess(adId: String) {
                AdUtils.loadNativeAdSimple(view, R.layout.ad_medium_feed, adId, showAdType, ArrayList())
            }

            override fun onPrivateAdSuccess(webView: WebView) {
                view.removeAllViews()
                view.addView(webView)
            }

        }


        class InterestSaveCallback(
            private val interestList: ArrayList<Interest>,
            private val textView: AppCompatTextView
        ) : HomeCarouselAdapter {
            override fun onSuccess() {
                // On success the new interests become the app-wide list, the chip is reset to its
                // plain look, and the feeds reload.
                AppState.interests = interestList
                textView.setBackgroundResource(R.drawable.bg_chip)
                textView.text = ""
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                textView.setPadding(0, 0, 0, 0)
                try {
                    // Refresh every feed except the explore feed
                    for (feedController in AppConfig.controllers) {
                        // Each value is cast to AlertRefreshable. If one cast fails, the catch
                        // below ends the loop and the remaining feeds are not refreshed.
                        if (feedController.key != "explore") (feedController.value as AlertRefreshable).refresh()
                    }
                } catch (ex: Exception) {
                }
            }

            override fun onFailure() {
            }

        }

        class SeekBarProgressListener(
            private val simpleExoPlayer: w
        ) : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (fromUser) {
                    // progress is a 0–100 percentage, so it becomes a position in the same units
                    // as duration. Example: progress 25 with duration 200000 gives 50000.
                    // Multiplying before dividing keeps the Long division from truncating to zero.
                    simpleExoPlayer.seekTo(progress * simpleExoPlayer.duration / 100)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        }

        class ProgressUpdater(
            private val simpleExoPlayer: w,
            private val seekbar: AppCompatSeekBar,
            private val durationView: TextView,
            private val playController: LinearLayout
        ) :
            Runnable {
            @SuppressLint("SetTextI18n")
            override fun run() {
                try {
                    val duration: Long = simpleExoPlayer.duration
                    val position: Long = simpleExoPlayer.currentPosition
                    // Floating-point math keeps short positions from truncating to 0. Example:
                    // position 30000 of duration 120000 gives 25. With duration 0, a position of 0
                    // gives NaN, which becomes 0, and any later position gives Infinity, which
                    // becomes Int.MAX_VALUE.
                    seekbar.progress = (position * 1.0 / duration * 100).toInt()
                    // A zero or negative duration is not usable, so the label is left blank
                    // instead of showing a time.
                    if (duration <= 0) {
                        durationView.text = ""
                    } else {
                        durationView.text = "${PlayerController.formatTime(position)}/${
                            PlayerController.formatTime(duration)
                        }"
                    }
                    // The runnable re-posts itself every second only while the play controller is
                    // visible. Hiding the controller ends the loop, and so does any exception
                    // caught below.
                    if(playController.visibility == View.VISIBLE) Handler(Looper.getMainLooper()).postDelayed(this, 1000)
                } catch (ex: Exception) {
                }
            }
        }

        /**
         * Turns a result into playback: success starts the player when it is ready, and failure
         * holds it paused.
         */
        class PlayWhenReadyCallback(
            private val simpleExoPlayer: w
        ) : ResultCallback {
            override fun onFailure() {
                simpleExoPlayer.playWhenReady = false
            }

            override fun onSuccess() {
                simpleExoPlayer.playWhenReady = true
            }

        }

        /**
         * Of all the player events, only errors and play or state changes are acted on. Every
         * other callback is left empty.
         */
        class VideoPlayerListener(
            private val ytLayout: RelativeLayout,
            private val videoUrl: String,
            private val playerView: StyledPlayerView,
            private val simpleExoPlayer: w,
            private val playVideo: AppCompatImageView
        ) : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            }

            override fun onTracksChanged(tracks: Tracks) {
            }

            override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
            }

            override fun onPlayerErrorChanged(error: PlaybackException?) {
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
            }

            override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
            }

            override fun onMetadata(metadata: Metadata) {
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
            }

            override fun onVolumeChanged(volume: Float) {
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
            }

            override fun onRenderedFirstFrame() {
            }

            override fun onCues(cues: CueGroup) {
            }

            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            }

            override fun onPlaylistMetadataChanged(playlistMetadata: MediaMetadata) {
            }

            override fun onAudioSessionIdChanged(audioSessionId: Int) {
            }

            override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
            }

            override fun onEvents(player: Player, events: Player.Events) {
            }

            override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
            }

            override fun onSurfaceSizeChanged(width: Int, height: Int) {
            }

            override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
            }

            override fun onLoadingChanged(isLoading: Boolean) {
            }

            override fun onCues(cues: List<Cue>) {
            }

            override fun onPositionDiscontinuity(reason: Int) {
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            }

            override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
            }

            override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
            }

            override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
            }

            override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
            }

            override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
            }

            /**
             * On a playback error the thumbnail layout replaces the player view. Glide is given
             * the application context, so the load is not tied to the card's screen lifecycle.
             */
            override fun onPlayerError(error: PlaybackException) {
                try {
                    ytLayout.visibility = View.VISIBLE
                    val videoThumb = ytLayout.findViewById<AppCompatImageView>(R.id.videoThumb)
                    val mContext = ContextWrapper(videoThumb.context).baseContext
                    Glide.with(mContext.applicationContext)
                        .load(videoUrl)
                        .into(videoThumb)
                    playerView.visibility = View.GONE
                }catch (ex : Exception){

                }
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // When playback ends, the player rewinds so the next play starts from the
                // beginning.
                if(playbackState == Player.STATE_ENDED) simpleExoPlayer.seekTo(0)
                if(playWhenReady){
                    playVideo.setImageResource(R.drawable.ic_pause)
                    // Pause the previously active player so only one video plays at a time
                    if(currentSimpleExoPlayer != null && currentSimpleExoPlayer !== simpleExoPlayer){
                        currentSimpleExoPlayer!!.playWhenReady = false
                        currentSimpleExoPlayer!!.playbackState
                        // The shared slot is updated only inside this branch, so a null slot is
                        // never filled here.
                        currentSimpleExoPlayer = simpleExoPlayer
                    }
                }else{
                    playVideo.setImageResource(R.drawable.ic_play)
                }
                // The shared mute flag is checked again on every state change, so a muted feed
                // stays silent after play or pause.
                if(FeedCache.muted) simpleExoPlayer.volume = 0f
                else simpleExoPlayer.volume = simpleExoPlayer.deviceVolume.toFloat()
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            }

        }
    }
}
