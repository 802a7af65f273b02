package com.calvetec.newsfeedsdk.model.feeds

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.toBitmap

import coil.target.Target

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

import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.MoviesAdapter
import com.calvetec.newsfeedsdk.apicalls.RemoteRepository

import app.feed.AlertAdapter
import app.feed.CricketTabsState
import app.feed.CryptoWatchListListener
import app.feed.FeedClickHandler
import app.feed.FeedRunnable
import app.feed.callbacks.AppState
import app.feed.callbacks.MediaType2.MEDIA_IMAGE
import app.feed.callbacks.NewPodcastFeedConfig

import app.podcast.AdUtils
import app.podcast.AppConfig

import app.util.BlurUtils

import app.listeners.AlertsRefreshCallback
import app.listeners.OnPlayerAttachListener
import app.listeners.PresenterListener
import app.listeners.ReactionListener
import app.listeners.ResultCallback

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import java.text.NumberFormat
import java.util.Locale

import kotlin.jvm.internal.Ref

/**
 * Card represents the base structure of card to be displayed in Feed
 *
 */
class Card {

    var items: ArrayList<Any?>? = null

    /**
     * Loads a card's main image. Blur handling and resizing apply only when blurImage is set and
     * cardType equals the lowercased MEDIA_IMAGE name. A failed primary load falls back to Picasso
     * with imageUrl.
     */
    class CardImageLoader
    (
            private val view: AppCompatImageView, private val blurImage: Boolean,
            private val cardType: String, private val imageUrl: String?
    ) : ResultCallback {

        override fun onSuccess(drawable: Drawable?) {
            try {

                view.visibility = View.VISIBLE
                view.setBackgroundResource(0)

                // cardType must already be lowercase to match, since only the MEDIA_IMAGE side is
                // lowercased, using the device's default locale.
                if (blurImage && cardType == MEDIA_IMAGE.toString().lowercase(Locale.getDefault())) {

                    val density = view.context.resources.displayMetrics.density

                    // A null drawable throws here and is swallowed by the catch below. The view is
                    // then left visible with its background cleared and no image set.
                    val blurredBitmap = BlurUtils.blur(view.context, drawable!!.toBitmap())

                    val blurredDrawable = BitmapDrawable(view.context.resources, blurredBitmap)

                    // The sharp image sits in the foreground and the blurred copy fills the
                    // background behind it, so any bands left by FIT_CENTER show blur.
                    view.setImageDrawable(drawable)
                    view.background = blurredDrawable

                    // Images narrower than 1000 intrinsic px get a taller 350dp box with
                    // FIT_CENTER. Wider ones get 200dp with CENTER_CROP.
                    if (drawable.intrinsicWidth < 1000) {
                        val dimensionInDp = 350
                        // The +0.5f rounds to the nearest pixel. At density 2.0 this is 350 * 2 +
                        // 0.5 = 700.5, giving 700 px. At density 2.625 it is 918.75 + 0.5, giving
                        // 919 px.
                        val dimensionInPixel = (dimensionInDp * density + 0.5f).toInt()
                        view.layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, dimensionInPixel
                        )
                        view.scaleType = ImageView.ScaleType.FIT_CENTER
                    } else {
                        // The image is large enough, display it at 200dp
                        val dimensionInDp = 200
                        val dimensionInPixel = (dimensionInDp * density + 0.5f).toInt()
                        view.layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, dimensionInPixel
                        )
                        view.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                } else {
                    view.setImageDrawable(drawable)
                }
            } catch (e: Exception) {
            }
        }

        override fun onFailure() {
            // With no URL there is nothing to retry, so the view is hidden. Otherwise Picasso
            // retries, and a second failure also hides the view.
            if (imageUrl.isNullOrEmpty()) {
                view.visibility = View.GONE
            } else {
                Picasso.get().load(imageUrl).noFade().into(view, object : Callback {
                    override fun onSuccess() {
                        try {
                            // The retry path never blurs. Image cards always get the 350dp
                            // FIT_CENTER box here, whatever the image width.
                            if (cardType == MEDIA_IMAGE.toString().lowercase(Locale.getDefault())) {

                                view.scaleType = ImageView.ScaleType.FIT_CENTER
                                val dimensionInDp = 350
                                val dimensionInPixel = (dimensionInDp * view.context.resources.displayMetrics.density + 0.5f).toInt()
                                view.layoutParams = FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, dimensionInPixel
                                )
                            }
                        } catch (e: Exception) {

                        }


                    }

                    override fun onError(e: Exception) {
                        view.visibility = View.GONE
                    }
                })
            }
        }
    }

    /**
     * Shows the publisher logo. If both loaders fail, it falls back to the first letter of
     * publisherName, uppercased.
     */
    class PublisherImageLoader
    (private val view: CircleImageView, private val tvPublisher: AppCompatTextView, private val imageUrl: String?,
     private val publisherName: String
    ) : ResultCallback {

        override fun onSuccess(drawable: Drawable?) {
            try {
                view.visibility = View.VISIBLE
                tvPublisher.visibility = View.GONE
                view.setImageDrawable(drawable)
            } catch (e: Exception) {
            }
        }

        override fun onFailure() {
            Picasso.get().load(imageUrl).noFade().into(view, object : Callback {
                override fun onSuccess() {

                }

                override fun onError(e: Exception) {
                    view.visibility = View.GONE
                    tvPublisher.visibility = View.VISIBLE
                    // publisherName must be non-empty, because substring(0, 1) throws on an empty
                    // string and this call is outside any catch.
                    val s = publisherName.substring(0, 1)
                    tvPublisher.text = s.uppercase()
                }
            })
        }
    }

    /**
     * Target-based version of the publisher logo loader. An error shows the initial letter, with
     * the same non-empty publisherName rule.
     */
    class PublisherLogoTarget
    (private val logoView: CircleImageView, private val tvPublisher: AppCompatTextView, private val publisherName: String,
     private val logoImageView: CircleImageView
    ) : Target {

        override fun onError(error: Drawable?) {
            logoView.visibility = View.GONE
            tvPublisher.visibility = View.VISIBLE
            val s = publisherName.substring(0, 1)
            tvPublisher.text = s.uppercase()
        }

        override fun onSuccess(result: Drawable) {
            logoImageView.setImageDrawable(result)
        }

        override fun onStart(placeholder: Drawable?) {
        }


    }

    /**
     * Only onPlayerStateChanged acts. Every other callback is deliberately empty.
     */
    class PlayerEventListener
    (private val videoUrl: String?, private val youtubeContainer: LinearLayout,
     private val listener: PresenterListener, private val position: Int, private val simpleExoPlayer: w, private val currentSimpleExoPlayer: Ref.ObjectRef<w?>
    ) : Player.Listener {

        fun onDeviceInfoChanged(deviceInfo: DeviceInfo?) {

        }

        fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

        }

        fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {

        }

        fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {

        }

        fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {

        }


        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {

        }

        override fun onEvents(player: Player, events: Player.Events) {

        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {

        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {

        }

        override fun onTracksChanged(tracks: Tracks) {

        }

        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {

        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {

        }

        override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {

        }

        override fun onMetadata(metadata: Metadata) {

        }

        override fun onIsLoadingChanged(isLoading: Boolean) {

        }

        override fun onPlaybackStateChanged(playbackState: Int) {

        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {

        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {

        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {

        }

        override fun onRepeatModeChanged(repeatMode: Int) {

        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

        }

        override fun onPlayerError(error: PlaybackException) {

        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {

        }

        @Deprecated("Deprecated in Java")
        override fun onPositionDiscontinuity(reason: Int) {

        }


        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

        }

        @Deprecated("Deprecated in Java")
        override fun onLoadingChanged(isLoading: Boolean) {

        }

        override fun onAudioSessionIdChanged(audioSessionId: Int) {

        }

        override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {

        }

        override fun onVolumeChanged(volume: Float) {

        }

        override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {

        }

        override fun onSurfaceSizeChanged(width: Int, height: Int) {

        }

        override fun onRenderedFirstFrame() {

        }

        override fun onCues(cues: CueGroup) {

        }

        @Deprecated("Deprecated in Java")
        override fun onCues(cues: List<Cue>) {

        }


        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) {

                try {
                    youtubeContainer.removeAllViews()
                } catch (e: Exception) {

                }
                // The duration is read before seekTo(0), so the listener gets the full length.
                // Rewinding afterwards makes the next play start from the beginning.
                listener.onVideoFinished(position, simpleExoPlayer.duration)
                simpleExoPlayer.seekTo(0)
            }

            // Pause the previously active player when this one starts playing
            if (playWhenReady) {
                val previousPlayer = currentSimpleExoPlayer.element
                // currentSimpleExoPlayer is shared across cards. When it already holds a different
                // player, that one is paused and this player takes its place. If it holds nothing
                // or this same player, it is left as is.
                if (previousPlayer != null && previousPlayer !== simpleExoPlayer) {
                    currentSimpleExoPlayer.element!!.playWhenReady = false
                    currentSimpleExoPlayer.element!!.playbackState
                    currentSimpleExoPlayer.element = simpleExoPlayer
                }
            }
            // Volume is re-applied on every state change, so toggling NewPodcastFeedConfig.MUTED
            // takes effect at the next event.
            if (NewPodcastFeedConfig.MUTED) {
                simpleExoPlayer.volume = 0f
            } else {
                simpleExoPlayer.volume = simpleExoPlayer.deviceVolume.toFloat()
            }
        }


        override fun onPlayerErrorChanged(error: PlaybackException?) {

        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {

        }
    }

    class WatchListUpdateListener(private val watchListAdapter: AlertAdapter) : CryptoWatchListListener {
            override fun onCryptoWatchListUpdated(newWatchlist: ArrayList<FeedItem>) {

            watchListAdapter.let {
                // The adapter's list reference is replaced and then fully rebound, with no
                // item-level diff.
                it.watchlist = newWatchlist
                it.notifyDataSetChanged()
            }
        }
    }

    class MediaRefreshCallback : RemoteRepository {
        override fun onSuccess() {
            // When alertListFragment is null, success does nothing.
            AppConfig.alertListFragment?.refresh()
        }
    }

    class AlertPendingCallback(private val alertSwitch: AppCompatImageView, private val cryptoList: List<FeedItem>, private val count: Ref.IntRef) : RemoteRepository {
        override fun onSuccess() {
            alertSwitch.setImageResource(R.drawable.ic_toggle_on)
            // count is a shared Ref, so its value is read when the callback fires, not when the
            // callback was built. It must be at least 1 then, and count.element - 1 must index
            // into cryptoList.
            cryptoList[count.element - 1].alertStatus = "pending"
        }
    }

    class AlertSentCallback(private val alertSwitch: AppCompatImageView,
                            private val cryptoList: List<FeedItem>, private val count: Ref.IntRef) : RemoteRepository {
        override fun onSuccess() {
            alertSwitch.setImageResource(R.drawable.ic_toggle_off)
            // Same indexing rule as the pending callback. The toggle image and alertStatus are set
            // together.
            cryptoList[count.element - 1].alertStatus = "sent"
        }
    }

    /**
     * A null context throws at construction time.
     */
    class BoldArrayAdapter(context: Context?, resource: Int, objects: MutableList<String>) : ArrayAdapter<String>(context!!, resource, objects) {

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getDropDownView(position, convertView, parent) as TextView
            // The selected view and the dropdown rows both use AppState.font in bold, so they look
            // the same.
            view.setTypeface(AppState.font, Typeface.BOLD)
            return view
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent) as TextView
            view.setTypeface(AppState.font, Typeface.BOLD)
            return view
        }
    }


    class CovidTabListener(private val tabsAdapter: Ref.ObjectRef<CricketTabsState?>, private val mainView: View, private val covidItem: FeedItem) : AlertsRefreshCallback {

        override fun onTabClicked(v: View, position: Int) {
            tabsAdapter.element?.selectTab(position)
            // Tab 0 shows the entry at covidInitialStateIndex, and any other tab shows
            // covidCountryIndex. Both indices must be valid in covidData.
            if (position == 0) {
                setCovidData(mainView, covidItem.covidData[covidItem.covidInitialStateIndex])
            } else {
                setCovidData(mainView, covidItem.covidData[covidItem.covidCountryIndex])
            }
        }

    }

    /**
     * The Admob path hands the container to AdUtils. The private-ad path replaces the container's
     * contents with the supplied WebView.
     */
    class VideoAdListener(val view: LinearLayout, private val contentUrls: ArrayList<String>) : MoviesAdapter {
        override fun onAdmobAdSuccess(adId: String) {
            AdUtils.loadVideoFeedAd(
                request = view,
                layoutResId = R.layout.native_video_feedopt,
                adUnit = adId,
                isRandom = true,
                nativeAdType = "videofeed",
                outsideContentUrls = contentUrls,
                isCompletePackage = false
            )
        }

        override fun onPrivateAdSuccess(webView: WebView) {
            view.removeAllViews()
            view.addView(webView)
        }

        override fun onAdHide() {
        }
    }

    class FeedAdListener(val view: LinearLayout, private val contentUrls: ArrayList<String>) : MoviesAdapter {

        override fun onAdmobAdSuccess(adId: String) {
            AdUtils.loadNativeAdSimple(
                request = view, layoutResId = R.layout.native_ad_layoutopt, adUnit = adId,
                nativeAdType = "category",
                contentUrls
            )
        }

        override fun onPrivateAdSuccess(webView: WebView) {
            view.removeAllViews()
            view.addView(webView)

        }

        override fun onAdHide() {
        }
    }

    class PlayerAttachListener(private val attach: OnPlayerAttachListener?, private val position: Int, private val detach: ReactionListener?) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            if (attach != null) {
                try {
                    if (v is StyledPlayerView) {
                        // The runnable is posted on the main looper 100 ms after attach. attach
                        // must be a FeedClickHandler, otherwise the cast throws and is swallowed,
                        // and nothing is posted.
                        Handler(Looper.getMainLooper()).postDelayed(FeedRunnable(v, (attach as FeedClickHandler), position, 3), 100)
                    }
                } catch(e: Exception){

                }
            }
        }

        override fun onViewDetachedFromWindow(v: View) {

            if (detach != null) {
                if (v is StyledPlayerView) {
                    // Playback is stopped on detach before progress is read, so the reported
                    // position is where the user left.
                    v.player?.playWhenReady = false
                    try {
                        // The card at position must have a FeedItem as items[0]. A wrong type, a
                        // missing item or a bad index is swallowed, and no progress is reported.
                        // YouTube items are never reported.
                        if ((((detach as FeedClickHandler).cards.get(position) as Card).items?.get(0) as FeedItem).platform != "youtube") {
                            // Player times are in milliseconds and are truncated to whole seconds.
                            // For example, 95,400 ms becomes 95. With no player, both values
                            // become 0.
                            val duration =
                                    if (v.player?.duration != null) (v.player!!.duration / 1000).toInt() else 0
                            val currentPosition =
                                    if (v.player?.currentPosition != null) (v.player!!.currentPosition / 1000).toInt() else 0

                            (detach as FeedClickHandler).progressListener?.onPlayerProgress(
                                    (detach as FeedClickHandler).cards.get(
                                            position
                                    ) as Card, duration, currentPosition
                            )
                        }
                    }catch (e: Exception){

                    }
                }
            }

        }
    }

    companion object {
        fun setCovidData(view: View, data: FeedItem.CovidEntry) {

            if (data == null)
                return

            val tvCases = view.findViewById<AppCompatTextView>(R.id.tv_case)
            val tvRecovered = view.findViewById<AppCompatTextView>(R.id.tv_recovered)
            val tvDeaths = view.findViewById<AppCompatTextView>(R.id.tv_deaths)
            val tvCountry = view.findViewById<AppCompatTextView>(R.id.tv_country)

            val tvActive = view.findViewById<AppCompatTextView>(R.id.tv_active)
            val tvVaccination = view.findViewById<AppCompatTextView>(R.id.tv_vaccination)
            val tvOneDose = view.findViewById<AppCompatTextView>(R.id.tv_one_dose)
            val tvFully = view.findViewById<AppCompatTextView>(R.id.tv_fully)

            // Locale.ENGLISH fixes comma grouping whatever the device locale is, so 1234567 is
            // shown as "1,234,567".
            val numFormat =  NumberFormat.getNumberInstance(Locale.ENGLISH)
            tvCases.text = ": " + numFormat.format(data.cases)
            tvRecovered.text = numFormat.format(data.recovered)
            tvDeaths.text = ": " + numFormat.format(data.deaths)
            tvCountry.text = data.country

            tvActive.text = "Active Cases:  " + numFormat.format(data.active)

            // The vaccination rows are always hidden, yet their texts are still filled, so making
            // them visible again needs no other change.
            tvVaccination.visibility = View.GONE
            tvOneDose.visibility = View.GONE
            tvFully.visibility = View.GONE

            tvVaccination.text = "Vaccination:  " +
                    numFormat.format(data.doseTotal)
            tvOneDose.text = "One Dose:  " +
                    numFormat.format(data.oneDoseTotal)
            tvFully.text = "Fully Vaccinated:  " +
                    numFormat.format(data.fullyVaccinated)

        }
    }

}
