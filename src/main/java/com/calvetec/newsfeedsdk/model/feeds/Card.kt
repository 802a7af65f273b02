/*
 * Holds one feed card as Gson fills it from JSON (a card type, some texts and a list of
 * FeedItems), and binds cards to Android views through nested listener classes and static
 * companion helpers. Images load with Glide through a CallbackRequestListener built around a
 * ResultCallback (CardImageLoader, PublisherImageLoader); those loaders fall back to Picasso when
 * Glide fails, and hide the view or show an initial when that fails too. Video cards get an
 * ExoPlayer per StyledPlayerView, and player listeners pause whichever player is recorded as
 * current, so only the newest started video keeps playWhenReady. The recorded player sits either
 * in a Ref.ObjectRef handed to PlayerEventListener or in the companion's currentSimpleExoPlayer
 * used by VideoPlayerListener. Most companion helpers return at once on a null view and otherwise
 * set text, visibility, adapters, ads or covid numbers directly on the views passed in.
 */
package com.calvetec.newsfeedsdk.model.feeds

import android.content.Context
import androidx.appcompat.widget.ListPopupWindow
import android.widget.AdapterView
import app.feed.callbacks.ReactionType
import app.feed.callbacks.CallbackRequestListener
import app.feed.PostsCategoryAdapter
import app.feed.FeedAdapter
import app.feed.ListAdapter
import app.feed.AlertAdapter
import com.google.android.flexbox.FlexboxLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.SerializedName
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
import com.google.android.exoplayer2.ExoPlayer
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

import app.feed.CricketTabsState
import app.feed.FeedClickHandler
import app.feed.FeedRunnable
import app.feed.callbacks.AppState
import app.feed.callbacks.MediaType.MEDIA_IMAGE
import app.feed.callbacks.NewPodcastFeedConfig

import app.podcast.AdUtils
import app.podcast.AppConfig

import app.util.BlurUtils

import app.listeners.AlertsRefreshCallback
import app.listeners.OnPlayerAttachListener
import listeners.PresenterListener
import listeners.ReactionListener
import app.listeners.ResultCallback

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import java.text.NumberFormat
import java.util.Locale

import kotlin.jvm.internal.Ref
import android.annotation.SuppressLint
import android.content.ContextWrapper
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import app.feed.callbacks.FeedCache
import app.model.Interest
import app.podcast.PlayerController
import app.callbacks.AlertRefreshable
import com.calvetec.newsfeedsdk.apicalls.HomeCarouselAdapter
import com.bumptech.glide.Glide

/**
 * Card represents the base structure of card to be displayed in Feed
 *
 */
class Card {

    /**
     * The card's posts. The list starts empty, and the second constructor replaces it.
     * PlayerAttachListener reads the platform of items[0] of the card at its position, so video
     * cards need at least one item.
     */
    var items: ArrayList<FeedItem> = ArrayList()

    /**
     * Leaves items empty. Gson fills the SerializedName fields below by their JSON keys, and any
     * key the JSON lacks leaves its field null.
     */
    constructor()

    /** A card of the given items (a reel wrapped for the reels screen). */
    constructor(items: ArrayList<FeedItem>) {
        // Assignment keeps the caller's list instance, so later changes the caller makes to that
        // list show in this card.
        this.items = items
    }

    /** The kind of card (MediaType's name, lower-cased) and the texts some kinds show. */
    @SerializedName("card_type")
    var cardType: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("question_text")
    var questionText: String? = null

    @SerializedName("info_text")
    var infoText: String? = null

    @SerializedName("image_link")
    var imageLink: String? = null

    @SerializedName("coin_name")
    var coinName: String? = null

    /**
     * ResultCallback for a card's picture. onSuccess shows the drawable, with a blurred-background
     * layout for image cards when blurImage is set. onFailure retries imageUrl with Picasso, and
     * hides the view when there is no URL or Picasso fails as well. loadImage builds one per
     * request.
     */
    class CardImageLoader
    (
            private val view: AppCompatImageView, private val blurImage: Boolean,
            private val cardType: String, private val imageUrl: String?
    ) : ResultCallback {

        override fun onSuccess(drawable: Drawable?) {
            // Every step sits inside a catch that does nothing. A null drawable on the blur path
            // throws at drawable!!, which leaves the view visible with its background cleared and
            // the old image still in place.
            try {

                // Made visible first, so the view shows even when a later step throws into the
                // empty catch.
                view.visibility = View.VISIBLE
                // Clears any earlier background. The blur branch sets a new one, and the plain
                // branch leaves the view with none.
                view.setBackgroundResource(0)

                // cardType must already be lowercase to match, since only the MEDIA_IMAGE side is
                // lowercased, independently of the device's locale.
                if (blurImage && cardType == MEDIA_IMAGE.toString().lowercase(Locale.ROOT)) {

                    // Density turns dp into pixels with rounding: 350 dp at density 2.75 gives
                    // 962.5 + 0.5 = 963 px.
                    val density = view.context.resources.displayMetrics.density

                    // Blurred copy of the loaded image, made from its bitmap. Only this branch
                    // pays for the bitmap conversion and the blur.
                    val blurredBitmap = BlurUtils.blur(view.context, drawable!!.toBitmap())

                    val blurredDrawable = BitmapDrawable(view.context.resources, blurredBitmap)

                    // The sharp image is drawn in front and the blurred copy sits behind it.
                    // Wherever the scale type leaves the frame uncovered (the bars FIT_CENTER
                    // leaves), the blur shows through.
                    view.setImageDrawable(drawable)
                    view.background = blurredDrawable

                    // Width picks the layout. Under 1000 px wide (say 800) the view becomes 350 dp
                    // tall with FIT_CENTER, so the whole picture shows over its blur. Otherwise
                    // (say 1200) it becomes 200 dp tall with CENTER_CROP. A drawable with no
                    // intrinsic size reports -1 and takes the first branch.
                    if (drawable.intrinsicWidth < 1000) {
                        val dimensionInDp = 350
                        val dimensionInPixel = (dimensionInDp * density + 0.5f).toInt()
                        // Brand-new FrameLayout params: full parent width and the computed height.
                        // Margins set on the old params are not carried over.
                        view.layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, dimensionInPixel
                        )
                        view.scaleType = ImageView.ScaleType.FIT_CENTER
                    } else {
                        // The image is large enough, display it at 200dp
                        val dimensionInDp = 200
                        // 200 dp at density 3.0 gives 600 + 0.5 = 600.5, which truncates to 600
                        // px.
                        val dimensionInPixel = (dimensionInDp * density + 0.5f).toInt()
                        view.layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, dimensionInPixel
                        )
                        view.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                } else {
                    // Blur not requested, or not an image card: the drawable shows as loaded, and
                    // the layout params stay untouched.
                    view.setImageDrawable(drawable)
                }
            } catch (e: Exception) {
            }
        }

        // Reached when the Glide request reports failure. Without a URL there is nothing to retry,
        // so the picture disappears.
        override fun onFailure() {
            if (imageUrl.isNullOrEmpty()) {
                view.visibility = View.GONE
            } else {
                // Same URL, second library. noFade makes Picasso set the image without its
                // fade-in, and the callback below handles only the follow-up layout.
                Picasso.get().load(imageUrl).noFade().into(view, object : Callback {
                    override fun onSuccess() {
                        try {
                            // Only image cards are resized here, to 350 dp with FIT_CENTER. No
                            // blur is applied on this fallback path, even when blurImage is true.
                            if (cardType == MEDIA_IMAGE.toString().lowercase(Locale.ROOT)) {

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

                    // Both Glide and Picasso failed, so the picture slot is removed from the
                    // layout.
                    override fun onError(e: Exception) {
                        view.visibility = View.GONE
                    }
                })
            }
        }
    }

    /**
     * ResultCallback for a publisher's round logo. On success the logo shows and the initial text
     * hides. On failure Picasso retries, and if Picasso also fails the text view shows the name's
     * first letter in upper case.
     */
    class PublisherImageLoader
    (private val view: CircleImageView, private val tvPublisher: AppCompatTextView, private val imageUrl: String?,
     private val publisherName: String
    ) : ResultCallback {

        // The try covers setting visibility and the drawable; an exception there is swallowed and
        // the views keep whatever state they reached.
        override fun onSuccess(drawable: Drawable?) {
            try {
                view.visibility = View.VISIBLE
                tvPublisher.visibility = View.GONE
                view.setImageDrawable(drawable)
            } catch (e: Exception) {
            }
        }

        // loadImage calls this directly when the URL is null or empty, without trying Glide.
        // Picasso's success needs no handling because it has already put the image into view.
        override fun onFailure() {
            Picasso.get().load(imageUrl).noFade().into(view, object : Callback {
                override fun onSuccess() {

                }

                override fun onError(e: Exception) {
                    view.visibility = View.GONE
                    tvPublisher.visibility = View.VISIBLE
                    // First character only. loadImage builds this loader only for a non-empty
                    // name. Kotlin's uppercase() ignores the device locale, so "news daily" gives
                    // "N" everywhere.
                    val s = publisherName.substring(0, 1)
                    tvPublisher.text = s.uppercase()
                }
            })
        }
    }

    /**
     * Coil Target for a publisher logo. An error hides logoView and shows the initial in
     * tvPublisher. A success sets the drawable on logoImageView, which is a separate constructor
     * argument from logoView. onStart leaves the current image as it is.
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
     * Listener for one feed video player. Only onPlayerStateChanged acts; the other overrides are
     * empty. currentSimpleExoPlayer is a Ref shared by the caller across players, so all listeners
     * holding the same Ref see one "current player" slot.
     */
    class PlayerEventListener
    (private val videoUrl: String?, private val youtubeContainer: LinearLayout,
     private val listener: PresenterListener, private val position: Int, private val simpleExoPlayer: ExoPlayer, private val currentSimpleExoPlayer: Ref.ObjectRef<ExoPlayer?>
    ) : Player.Listener {

        // Player.Listener has onDeviceInfoChanged(DeviceInfo) too: this one keeps its own JVM name.
        @JvmName("onNullableDeviceInfoChanged")
        fun onDeviceInfoChanged(deviceInfo: DeviceInfo?) {

        }

        // Empty overrides from here on exist only to satisfy Player.Listener; each such event is
        // ignored.
        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

        }

        override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {

        }

        override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {

        }

        override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {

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


        // Runs on every change of playWhenReady or playback state. It handles the end of the
        // video, the single-active-player rule and the volume, in that order.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // At the end the container is emptied, the presenter gets the card position and the
            // duration in milliseconds, and the player rewinds to 0 so the next play starts from
            // the beginning.
            if (playbackState == Player.STATE_ENDED) {

                try {
                    // Kept in its own try so a failure while clearing the container still lets the
                    // finish report and the rewind run.
                    youtubeContainer.removeAllViews()
                } catch (e: Exception) {

                }
                listener.onVideoFinished(position, simpleExoPlayer.duration)
                simpleExoPlayer.seekTo(0)
            }

            // Pause the previously active player when this one starts playing
            if (playWhenReady) {
                // Acts only when another player is recorded: that player is paused and the slot
                // moves to this one. If the slot is null or already holds this player, nothing
                // changes.
                val previousPlayer = currentSimpleExoPlayer.element
                if (previousPlayer != null && previousPlayer !== simpleExoPlayer) {
                    currentSimpleExoPlayer.element!!.playWhenReady = false
                    currentSimpleExoPlayer.element!!.playbackState
                    currentSimpleExoPlayer.element = simpleExoPlayer
                }
            }
            // Volume is applied again on each state change, so a change of
            // NewPodcastFeedConfig.MUTED takes effect at this player's next state change.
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

    /**
     * On success, refreshes the alert list fragment held in AppConfig. The ?. skips the call when
     * no fragment is set.
     */
    class MediaRefreshCallback : RemoteRepository {
        override fun onSuccess() {
            AppConfig.alertListFragment?.refresh()
        }
    }

    /**
     * On success, flips the alert switch icon to on and marks one crypto item as pending. count is
     * a shared IntRef read when the callback fires, so count.element 3 updates index 2.
     * count.element must be at least 1 at that moment.
     */
    class AlertPendingCallback(private val alertSwitch: AppCompatImageView, private val cryptoList: List<FeedItem>, private val count: Ref.IntRef) : RemoteRepository {
        override fun onSuccess() {
            alertSwitch.setImageResource(R.drawable.ic_toggle_on)
            cryptoList[count.element - 1].alertStatus = "pending"
        }
    }

    /**
     * Counterpart of AlertPendingCallback: switch icon off, and the item at count.element - 1 is
     * marked "sent", with the same index rule.
     */
    class AlertSentCallback(private val alertSwitch: AppCompatImageView,
                            private val cryptoList: List<FeedItem>, private val count: Ref.IntRef) : RemoteRepository {
        override fun onSuccess() {
            alertSwitch.setImageResource(R.drawable.ic_toggle_off)
            cryptoList[count.element - 1].alertStatus = "sent"
        }
    }

    /**
     * ArrayAdapter that draws each row, closed and dropped down, in AppState.font bold. context
     * must not be null, because !! throws otherwise.
     */
    class BoldArrayAdapter(context: Context?, resource: Int, objects: MutableList<String>) : ArrayAdapter<String>(context!!, resource, objects) {

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The cast requires the row layout passed as resource to be a bare TextView, which
            // ArrayAdapter's resource-only constructor expects anyway.
            val view = super.getDropDownView(position, convertView, parent) as TextView
            view.setTypeface(AppState.font, Typeface.BOLD)
            return view
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent) as TextView
            view.setTypeface(AppState.font, Typeface.BOLD)
            return view
        }
    }


    /**
     * Tab listener for the covid card. Tab 0 shows the entry at covidInitialStateIndex, and any
     * other tab the entry at covidCountryIndex. A null tabs state in the Ref skips only the tab
     * highlight.
     */
    class CovidTabListener(private val tabsAdapter: Ref.ObjectRef<CricketTabsState?>, private val mainView: View, private val covidItem: FeedItem) : AlertsRefreshCallback {

        override fun onTabClicked(v: View, position: Int) {
            tabsAdapter.element?.selectTab(position)
            if (position == 0) {
                // The index is read from the item at click time, so a later change of
                // covidInitialStateIndex affects the next click. An index outside covidData throws
                // here.
                setCovidData(mainView, covidItem.covidData[covidItem.covidInitialStateIndex])
            } else {
                setCovidData(mainView, covidItem.covidData[covidItem.covidCountryIndex])
            }
        }

    }

    /**
     * Ad callback for a video slot. An onAdmobAdSuccess loads a video native ad for that unit into
     * view with the given content URLs. A private ad's WebView replaces everything in the slot.
     * onAdHide does nothing.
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
            // The slot is emptied first, so it holds only the web view and not an earlier ad or
            // placeholder.
            view.removeAllViews()
            view.addView(webView)
        }

        override fun onAdHide() {
        }
    }

    /**
     * Same as VideoAdListener, but onAdmobAdSuccess loads a simple native ad with layout
     * native_ad_layoutopt and type "category".
     */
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

    /**
     * Reacts to a player view entering or leaving the window. On attach, a FeedRunnable for that
     * view is posted. On detach, the player is paused and its progress reported to the feed
     * handler. Only StyledPlayerView instances are handled.
     */
    class PlayerAttachListener(private val attach: OnPlayerAttachListener?, private val position: Int, private val detach: ReactionListener?) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            if (attach != null) {
                try {
                    if (v is StyledPlayerView) {
                        // Runs on the main thread 100 ms after the attach rather than inside the
                        // callback. attach must also be a FeedClickHandler; if the cast fails, the
                        // catch swallows it and nothing is posted.
                        Handler(Looper.getMainLooper()).postDelayed(FeedRunnable(v, (attach as FeedClickHandler), position, 3), 100)
                    }
                } catch(e: Exception){

                }
            }
        }

        override fun onViewDetachedFromWindow(v: View) {

            if (detach != null) {
                if (v is StyledPlayerView) {
                    // Pausing on detach stops a scrolled-away video from playing on. This runs
                    // before the try, so it happens even when the progress report fails.
                    v.player?.playWhenReady = false
                    try {
                        // Looks up the card at this position in the handler's list and skips the
                        // report for YouTube items. A bad cast, an index out of range or an empty
                        // items list throws and is swallowed.
                        if ((((detach as FeedClickHandler).cards.get(position) as Card).items?.get(0) as FeedItem).platform != "youtube") {
                            // Milliseconds become whole seconds by truncation, so 95 400 ms gives
                            // 95. A view without a player reports 0 for both values.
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

    /**
     * Binding helpers. JvmStatic makes each one a static method on Card, callable from Java and
     * layout bindings without the companion instance.
     */
    companion object {
        /** A tap on a post's picture (not the end of a drag over it) opens the picture in the feed's web page. */
        @JvmStatic
        fun onImageClick(item: FeedItem, image: AppCompatImageView, images: List<*>, hasDragged: Ref.IntRef, view: View) {
            // A non-zero drag flag means the touch was a drag, so nothing opens. Only the first
            // image is used, and a missing or non-String first entry also returns.
            if (hasDragged.element != 0) return
            val url = images.firstOrNull() as? String ?: return
            // Opens WebActivity with the image URL under "link" and the post's content title under
            // "title", or an empty title when there is none.
            view.context.startActivity(
                android.content.Intent(view.context, com.calvetec.newsfeedsdk.activity.WebActivity::class.java)
                    .putExtra("link", url).putExtra("title", item.content?.title ?: "")
            )
        }

        /** The feed's font on a text view, bold or regular. */
        @JvmStatic
        @JvmOverloads
        fun setFontFamily(view: TextView?, bold: Boolean = false) {
            FeedItem.setFontFamily(view, 0, bold)
        }

        /**
         * A card's image. blurImage applies to image cards (see CardImageLoader); a failed load
         * falls back to Picasso and then hides the view.
         */
        @JvmStatic
        fun loadImage(view: ImageView?, url: String?, blurImage: Boolean, cardType: String?) {
            // The view must be an AppCompatImageView, because the cast below throws for a plain
            // ImageView. A missing URL hides the view with no request made.
            view ?: return
            if (url.isNullOrEmpty()) {
                view.visibility = View.GONE
                return
            }
            val loader = CardImageLoader(view as AppCompatImageView, blurImage, cardType ?: "", url)
            // A null cardType becomes "", which never matches the image type, so no blur layout
            // applies. The application context ties the request to the app's lifetime rather than
            // to an activity's.
            Glide.with(view.context.applicationContext).load(url)
                .listener(CallbackRequestListener(loader)).into(view)
        }

        /**
         * A publisher's picture; when it cannot be had, the text view initialViewId beside it shows
         * the name's first letter instead.
         */
        @JvmStatic
        fun loadImage(view: ImageView?, url: String?, initialViewId: Int, name: String?) {
            view ?: return
            // The initial's text view is looked up among the image's siblings through its parent.
            // A parent that is not a View, or a missing id, leaves it null.
            val initial = (view.parent as? View)?.findViewById<View>(initialViewId) as? AppCompatTextView
            // The loader path needs a CircleImageView, an initial view and a name. Otherwise a
            // non-empty URL loads plainly with no fallback, and an empty one leaves the view's
            // current image in place.
            if (view is CircleImageView && initial != null && !name.isNullOrEmpty()) {
                val loader = PublisherImageLoader(view, initial, url, name)
                if (url.isNullOrEmpty()) {
                    // Without a URL, Glide is skipped and the loader's fallback (Picasso, then the
                    // initial) runs at once.
                    loader.onFailure()
                    return
                }
                Glide.with(view.context.applicationContext).load(url)
                    .listener(CallbackRequestListener(loader)).into(view)
            } else if (!url.isNullOrEmpty()) {
                Glide.with(view.context.applicationContext).load(url).into(view)
            }
        }

        /** The title, or the description when there is no title. */
        @JvmStatic
        fun setTitle(view: TextView?, title: String?, description: String?) {
            view ?: return
            // An empty or null title falls back to the description. Title "" with description
            // "Rain" shows "Rain". Both null gives an empty, GONE view, still set in the bold
            // font.
            val text = if (!title.isNullOrEmpty()) title else description
            view.text = text ?: ""
            view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            setFontFamily(view, true)
        }

        /** A video's caption: its title, else its description or caption. */
        @JvmStatic
        fun setVideoTitle(view: TextView?, title: String?, description: String?, caption: String?, platform: String?) {
            // Only a null title falls to caption; an empty title is handed on, and setTitle then
            // uses the description. Title null, caption "Clip" gives "Clip".
            setTitle(view, title ?: caption, description)
        }

        @JvmStatic
        fun setDescription(view: TextView?, description: String?) {
            view ?: return
            // A null description shows as empty text. Unlike setTitle, visibility is not changed
            // here.
            view.text = description ?: ""
            setFontFamily(view)
        }

        /** Taps on the publisher's row open the publisher's page through the feed's handler. */
        @JvmStatic
        fun setPublisherListener(view: View?, item: Any?, position: Int, handler: Any?) {
            view ?: return
            // Any handler that is not a FeedClickHandler returns before anything is set, so the
            // view keeps any listener it had.
            val feed = handler as? FeedClickHandler ?: return
            view.setOnClickListener { feed.openPublisher(it.context, position) }
        }

        /** The YouTube badge shows on video posts from YouTube only. */
        @JvmStatic
        fun setYoutubeView(view: View?, isVideo: Boolean, platform: String?) {
            // Case is ignored, so "YouTube" matches. A null platform never matches and hides the
            // badge.
            view?.visibility = if (isVideo && platform.equals("youtube", true)) View.VISIBLE else View.GONE
        }

        /** The icon of the platform a post comes from. */
        @JvmStatic
        fun setPlatform(view: ImageView?, platform: String?) {
            view ?: return
            // Locale.ROOT keeps the match independent of the device language, so "Twitter" maps to
            // the twitter icon. 0 marks an unknown platform, since 0 is never a valid resource id.
            val icon = when (platform?.lowercase(Locale.ROOT)) {
                "youtube" -> R.drawable.youtube
                "twitter" -> R.drawable.twitter
                "facebook" -> R.drawable.facebook
                "instagram" -> R.drawable.instagram
                else -> 0
            }
            if (icon == 0) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                view.setImageResource(icon)
            }
        }

        /** A post the user reacted to shows the like as on. */
        @JvmStatic
        fun setLiked(view: View?, reacted: String?) {
            view ?: return
            // Liked means a non-empty value that differs, ignoring case, from ReactionType.NONE's
            // string. "" and null show as not liked.
            val liked = !reacted.isNullOrEmpty() && !reacted.equals(ReactionType.NONE.toString(), true)
            view.isSelected = liked
            // isSelected serves views styled by a state selector, and image views also get the on
            // or off icon explicitly.
            if (view is ImageView) view.setImageResource(if (liked) R.drawable.ic_like_on else R.drawable.ic_like_off)
        }

        @JvmStatic
        fun setLikedVideo(view: View?, reacted: String?) = setLiked(view, reacted)

        /** "Following" or "Follow". */
        @JvmStatic
        fun setFollowing(view: TextView?, following: Boolean) {
            view ?: return
            view.text = view.context.getString(if (following) R.string.newsfeed_following else R.string.newsfeed_follow)
        }

        /** The reactions' total, or nothing when there are none. */
        @JvmStatic
        fun setPostLikes(view: TextView?, like: Int?, angry: Int?, laugh: Int?, love: Int?, sad: Int?, wow: Int?) {
            view ?: return
            // Null counts add 0. like 3 and love 2 with the rest null gives "5", and an all-zero
            // or all-null set gives an empty label.
            val total = listOf(like, angry, laugh, love, sad, wow).sumOf { it ?: 0 }
            view.text = if (total > 0) total.toString() else ""
        }

        /** "5m", "3h", "2d" since the API's "yyyy-MM-dd HH:mm:ss", else the text as it came. */
        @JvmStatic
        fun setFormattedTime(view: TextView?, time: String?) {
            view ?: return
            if (time.isNullOrEmpty()) {
                view.text = ""
                return
            }
            view.text = try {
                // Locale.ENGLISH fixes how the pattern is parsed, and the time is read in the
                // device's default time zone. Text that does not parse lands in the catch and is
                // shown unchanged.
                val then = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(time)!!.time
                // A timestamp in the future would give a negative count, so it is raised to 0 and
                // shows "0m".
                val minutes = ((System.currentTimeMillis() - then) / 60000).coerceAtLeast(0)
                // Whole units, rounded down: 45 minutes gives "45m", 150 gives "2h", and 3000
                // gives 3000 / 1440 = "2d".
                when {
                    minutes < 60 -> "${minutes}m"
                    minutes < 60 * 24 -> "${minutes / 60}h"
                    else -> "${minutes / (60 * 24)}d"
                }
            } catch (e: Exception) {
                time
            }
            // The font is applied only after a non-empty time; the empty case returned earlier
            // with the view's font unchanged.
            setFontFamily(view)
        }

        /** A podcast's length in seconds as "mm:ss". */
        @JvmStatic
        fun setPodcastDuration(view: TextView?, duration: String?) {
            view ?: return
            // The duration arrives as text holding seconds. "125" becomes 125 000 ms for
            // PlayerController.formatTime, and text that is not a whole number shows nothing.
            val seconds = duration?.toLongOrNull()
            view.text = if (seconds == null) "" else PlayerController.formatTime(seconds * 1000)
        }

        /** Marks shown inside the crypto feed only. */
        @JvmStatic
        fun checkForCryptoApp(view: View?, show: Boolean) {
            // Visible only when asked and when the cache holds a "crypto_home" entry.
            view?.visibility = if (show && FeedCache.cache.containsKey("crypto_home")) View.VISIBLE else View.GONE
        }

        /** An ad slot fills only for ad cards, and only when ads are shown. */
        @JvmStatic
        fun setShowAd(view: LinearLayout?, cardType: String?, adUnit: String) {
            view ?: return
            // The card type must be exactly "ad", in lower case. The ad loads into the now-visible
            // slot with the card type passed as the native ad type.
            if (cardType == "ad" && AppState.showAds) {
                view.visibility = View.VISIBLE
                AdUtils.loadNativeAdSimple(view, R.layout.ad_medium_feed, adUnit, cardType, ArrayList())
            } else {
                view.visibility = View.GONE
            }
        }

        /** The feed's ad card: an ad when ads are on, else the slot stays empty. */
        @JvmStatic
        fun loadAd(view: LinearLayout?, show: Boolean, adId: String?, items: ArrayList<*>?) {
            view ?: return
            // Any of the three conditions hides the slot. On the loading path visibility is not
            // changed here.
            if (!show || !AppState.showAds || adId.isNullOrEmpty()) {
                view.visibility = View.GONE
                return
            }
            AdUtils.loadNativeAdSimple(view, R.layout.ad_medium_feed, adId, "feed", ArrayList())
        }

        @JvmStatic
        fun loadAdLarge(view: LinearLayout?, show: Boolean, items: ArrayList<*>?) {
            // The first item's id serves as the ad unit. An empty list, a first item that is not a
            // FeedItem, or a null id ends in the hidden branch of loadAd.
            loadAd(view, show, (items?.firstOrNull() as? FeedItem)?.id, items)
        }

        /** The card's video in its player view, muted or not as the feed is. */
        @JvmStatic
        fun setBigVideoUrl(view: View?, url: String?, shortCode: String?, platform: String?, position: Int, handler: Any?) {
            // Anything but a StyledPlayerView, or a missing URL, leaves the view alone. An earlier
            // player on the view is released first, so the view is never left holding two players.
            val playerView = view as? StyledPlayerView ?: return
            if (url.isNullOrEmpty()) return
            playerView.player?.release()
            val player = ExoPlayer.Builder(playerView.context).build()
            player.setMediaItem(MediaItem.fromUri(url))
            // Volume is 0 when FeedCache is muted and full otherwise.
            player.volume = if (FeedCache.muted) 0f else 1f
            playerView.player = player
            // The player is only prepared. Playback starts when something sets playWhenReady,
            // which ExoPlayer leaves false by default.
            player.prepare()
        }

        /** A reel's player and its video. */
        @JvmStatic
        fun setVideoUrl(view: View?, url: String?, thumbId: Int, playId: Int, progressId: Int, muteId: Int, postId: String?, shortVideo: Boolean) {
            // postId goes in as the shortCode argument, with no platform, position 0 and no
            // handler.
            setBigVideoUrl(view, url, postId, null, 0, null)
        }

        /** The reel's player tells the feed when it is attached and detached. */
        @JvmStatic
        fun setListener(view: View?, reactionListener: ReactionListener?, presenter: PresenterListener?, position: Int) {
            view ?: return
            (view.getTag(R.id.videoThumb) as? View.OnAttachStateChangeListener)?.let {
                view.removeOnAttachStateChangeListener(it)
            }
            val attachListener =
                PlayerAttachListener(presenter as? OnPlayerAttachListener, position, reactionListener)
            view.setTag(R.id.videoThumb, attachListener)
            view.addOnAttachStateChangeListener(attachListener)
        }

        @JvmStatic
        fun showPlayerControls(view: View?) {
            view?.visibility = View.VISIBLE
        }

        @JvmStatic
        fun hidePlayerControls(view: View?) {
            view?.visibility = View.GONE
        }

        /** Plays or pauses the card's video; the icon shows what a tap does next. */
        @JvmStatic
        fun togglePlayerControls(icon: ImageView?, playerView: StyledPlayerView?, v: View?) {
            val player = playerView?.player ?: return
            // Flips playWhenReady, then shows pause while playing and play while paused. Without a
            // player nothing changes.
            player.playWhenReady = !player.playWhenReady
            icon?.setImageResource(if (player.playWhenReady) R.drawable.ic_pause else R.drawable.ic_play)
        }

        /** A hashtag chip opens the feed of its topic. */
        @JvmStatic
        fun onHashtagClick(topic: String, layout: FlexboxLayout, view: View) {
            HashtagClickListener(layout, topic).onClick(view)
        }

        /** A card's hashtags, as chips that open their topic's feed. */
        @JvmStatic
        fun setHashtagsList(layout: ViewGroup?, items: List<FeedItem>?) {
            layout ?: return
            layout.removeAllViews()
            // Old chips are cleared even when items is null. Each chip's topic is the value, else
            // the id, and an item with neither is skipped. Padding is in raw pixels.
            for (item in items ?: return) {
                val topic = item.value ?: item.id ?: continue
                val chip = AppCompatTextView(layout.context)
                chip.text = "#$topic"
                chip.setPadding(16, 8, 16, 8)
                chip.setBackgroundResource(R.drawable.bg_chip)
                // Taps are wired only inside a FlexboxLayout, because HashtagClickListener takes
                // one. Chips in any other layout show but do nothing.
                if (layout is FlexboxLayout) chip.setOnClickListener(HashtagClickListener(layout, topic))
                layout.addView(chip)
            }
        }

        /** The publishers to follow, in a row. */
        @JvmStatic
        fun setPopularAccounts(list: RecyclerView?, items: List<FeedItem>?) {
            list ?: return
            // A new adapter is made on each bind, with the items assigned before it is attached. A
            // null list becomes empty.
            val adapter = FeedAdapter()
            adapter.items = items ?: emptyList()
            list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
            list.adapter = adapter
        }

        /** The posts of a category, in a row. */
        @JvmStatic
        fun setFeedPostsCategory(list: RecyclerView?, items: List<FeedItem>?) {
            list ?: return
            val adapter = PostsCategoryAdapter()
            adapter.items = items ?: emptyList()
            list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
            list.adapter = adapter
        }

        /** A reels card's reels, in a row (item_reel rows, whose tap opens the reels screen). */
        @JvmStatic
        fun setFeedReels(list: RecyclerView?, items: List<FeedItem>?) {
            list ?: return
            list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
            // Horizontal, in natural order; a null list gives an empty row.
            list.adapter = ListAdapter(items ?: emptyList())
        }

        /** A crypto card's coins (gainers, losers ...), each with its price and chart. */
        @JvmStatic
        fun setCryptoItems(list: RecyclerView?, items: List<FeedItem>?, cardType: String?) {
            list ?: return
            list.layoutManager = LinearLayoutManager(list.context)
            // Vertical list; a null card type is passed on as "".
            list.adapter = AlertAdapter(items ?: emptyList(), false, cardType ?: "", true, "")
        }

        /** The user's watchlist card. */
        @JvmStatic
        fun setCryptoWatchlist(list: RecyclerView?, items: List<*>?, cardType: String?) {
            list ?: return
            list.layoutManager = LinearLayoutManager(list.context)
            // Entries that are not FeedItems are dropped before the adapter sees them.
            list.adapter = AlertAdapter(items?.filterIsInstance<FeedItem>() ?: emptyList(), true, cardType ?: "", true, "")
        }

        /** A crypto alerts card: one line per coin with an alert. */
        @JvmStatic
        fun setSeldaDorList(layout: LinearLayout?, items: List<FeedItem>?) {
            layout ?: return
            layout.removeAllViews()
            for (item in items ?: return) {
                // Each line shows the coin name, or else the value. Old lines are removed first,
                // even when items is null.
                layout.addView(AppCompatTextView(layout.context).apply { text = item.coinName ?: item.value })
            }
        }

        /** The interests (or languages) a card offers, as a row of chips; a tap opens the choice. */
        @JvmStatic
        fun setInterestsCard(list: RecyclerView?, items: List<FeedItem>?, handler: FeedClickHandler?) {
            list ?: return
            val chips = items ?: emptyList()
            list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
            // The adapter reads the chips list captured at bind time, so later changes to items
            // are not seen until the next bind.
            list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = chips.size
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(AppCompatTextView(parent.context).apply {
                        setPadding(16, 8, 16, 8)
                        setBackgroundResource(R.drawable.bg_chip)
                    }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    (holder.itemView as TextView).text = chips[position].value ?: chips[position].id
                    // Each tap goes to the handler's onCardClick with the chip view. With no
                    // handler the tap does nothing.
                    holder.itemView.setOnClickListener { handler?.onCardClick(it) }
                }
            }
        }

        @JvmStatic
        fun setLanguageCard(list: RecyclerView?, items: List<*>?, handler: FeedClickHandler?) =
            setInterestsCard(list, items?.filterIsInstance<FeedItem>(), handler)

        /**
         * A state picked in the covid tracker's list: the list (held in popup) closes, the anchor
         * shows the state's name, and the card shows its numbers.
         */
        @JvmStatic
        fun handleItemClick(item: FeedItem, popup: Ref.ObjectRef<*>, anchorView: View, adapter: AdapterView<*>?, view: View, i: Int, l: Long) {
            // An index outside covidData returns before the popup is touched. The anchor gets the
            // entry's name only if it is a TextView.
            val entry = item.covidData.getOrNull(i) ?: return
            (anchorView as? TextView)?.text = entry.country
            // The lookup starts from the root view, so the number fields are found anywhere in the
            // anchor's window.
            setCovidData(anchorView.rootView, entry)
            (popup.element as? ListPopupWindow)?.dismiss()
        }

        /** The covid tracker shows the first state's numbers; its tabs switch state and country. */
        @JvmStatic
        fun setCovidItem(view: View?, item: FeedItem?) {
            view ?: return
            val entries = item?.covidData ?: return
            // The index is clamped to the list: 7 with 5 entries becomes 4, and -1 becomes 0. An
            // empty list shows nothing.
            if (entries.isNotEmpty()) setCovidData(view, entries[item.covidInitialStateIndex.coerceIn(0, entries.size - 1)])
        }


        /**
         * Player slot shared by every VideoPlayerListener. It is separate from the Ref slot that
         * PlayerEventListener uses.
         */
        var currentSimpleExoPlayer: Player? = null

        /**
         * Ad callback for a feed slot. onAdmobAdSuccess loads a medium native ad with showAdType
         * as its type, and a private ad's WebView replaces the slot's contents.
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


        /**
         * On a successful save, stores the interests in AppState, clears the chip's text, icons
         * and padding over the chip background, and refreshes every feed controller except
         * "explore".
         */
        class InterestSaveCallback(
            private val interestList: ArrayList<Interest>,
            private val textView: AppCompatTextView
        ) : HomeCarouselAdapter {
            override fun onSuccess() {
                AppState.interests = interestList
                textView.setBackgroundResource(R.drawable.bg_chip)
                textView.text = ""
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                textView.setPadding(0, 0, 0, 0)
                try {
                    // Refresh every feed except the explore feed
                    for (feedController in AppConfig.controllers) {
                        // Each controller is cast to AlertRefreshable. A cast failure ends the
                        // loop in the catch, so controllers after it in iteration order are not
                        // refreshed.
                        if (feedController.key != "explore") (feedController.value as AlertRefreshable).refresh()
                    }
                } catch (ex: Exception) {
                }
            }

            override fun onFailure() {
            }

        }

        /**
         * Maps a 0..100 seek bar onto the player. Progress 25 of a 200 000 ms video seeks to 50
         * 000 ms.
         */
        class SeekBarProgressListener(
            private val simpleExoPlayer: ExoPlayer
        ) : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Only user drags seek, so progress set by ProgressUpdater does not feed back into
                // a seek. progress times the Long duration is computed as a Long.
                if (fromUser) {
                    simpleExoPlayer.seekTo(progress * simpleExoPlayer.duration / 100)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        }

        /**
         * Moves the seek bar and the "position/duration" label once a second while the play
         * controls are visible.
         */
        class ProgressUpdater(
            private val simpleExoPlayer: ExoPlayer,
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
                    // Percent played: 30 000 ms of 120 000 ms gives 25.
                    seekbar.progress = (position * 1.0 / duration * 100).toInt()
                    // A duration of zero or less gives an empty label instead of a time.
                    if (duration <= 0) {
                        durationView.text = ""
                    } else {
                        durationView.text = "${PlayerController.formatTime(position)}/${
                            PlayerController.formatTime(duration)
                        }"
                    }
                    // The runnable reposts itself while the controls are VISIBLE. Hiding them ends
                    // the chain, and so does any exception, because the repost sits inside the
                    // try.
                    if(playController.visibility == View.VISIBLE) Handler(Looper.getMainLooper()).postDelayed(this, 1000)
                } catch (ex: Exception) {
                }
            }
        }

        /**
         * Maps a result onto playback: success starts the player and failure pauses it.
         */
        class PlayWhenReadyCallback(
            private val simpleExoPlayer: ExoPlayer
        ) : app.podcast.ResultCallback {
            override fun onFailure() {
                simpleExoPlayer.playWhenReady = false
            }

            override fun onSuccess() {
                simpleExoPlayer.playWhenReady = true
            }

        }

        /**
         * Listener for a card's own video. A player error shows the thumbnail layout instead of
         * the player. State changes switch the play icon, enforce one playing video through the
         * companion slot, and apply the mute setting.
         */
        class VideoPlayerListener(
            private val ytLayout: RelativeLayout,
            private val videoUrl: String,
            private val playerView: StyledPlayerView,
            private val simpleExoPlayer: ExoPlayer,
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

            override fun onPlayerError(error: PlaybackException) {
                try {
                    // On error the thumbnail layout is shown, the video URL is loaded into its
                    // R.id.videoThumb image, and the player view is hidden. Any exception is
                    // swallowed, leaving these steps part done.
                    ytLayout.visibility = View.VISIBLE
                    val videoThumb = ytLayout.findViewById<AppCompatImageView>(R.id.videoThumb)
                    // The wrapper's base context is videoThumb's own context, and only its
                    // application context reaches Glide.
                    val mContext = ContextWrapper(videoThumb.context).baseContext
                    Glide.with(mContext.applicationContext)
                        .load(videoUrl)
                        .into(videoThumb)
                    playerView.visibility = View.GONE
                }catch (ex : Exception){

                }
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // At the end the player rewinds but does not restart; playWhenReady stays as it
                // was.
                if(playbackState == Player.STATE_ENDED) simpleExoPlayer.seekTo(0)
                if(playWhenReady){
                    playVideo.setImageResource(R.drawable.ic_pause)
                    // Pause the previously active player so only one video plays at a time
                    if(currentSimpleExoPlayer != null && currentSimpleExoPlayer !== simpleExoPlayer){
                        currentSimpleExoPlayer!!.playWhenReady = false
                        currentSimpleExoPlayer!!.playbackState
                    }
                    // The shared slot always records the player that has just started.
                    currentSimpleExoPlayer = simpleExoPlayer
                }else{
                    playVideo.setImageResource(R.drawable.ic_play)
                }
                // This listener reads FeedCache.muted, while PlayerEventListener reads
                // NewPodcastFeedConfig.MUTED. The two flags are separate.
                if(FeedCache.muted) simpleExoPlayer.volume = 0f
                else simpleExoPlayer.volume = simpleExoPlayer.deviceVolume.toFloat()
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            }

        }
        /**
         * Fills the covid card's fields under view from one entry. All eight ids must be found
         * under view, because setting text on a missing one throws.
         */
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

            // English number grouping: 1234567 shows as "1,234,567". Cases and deaths get a ": "
            // prefix, and recovered gets none.
            val numFormat =  NumberFormat.getNumberInstance(Locale.ENGLISH)
            tvCases.text = ": " + numFormat.format(data.cases)
            tvRecovered.text = numFormat.format(data.recovered)
            tvDeaths.text = ": " + numFormat.format(data.deaths)
            tvCountry.text = data.country

            tvActive.text = "Active Cases:  " + numFormat.format(data.active)

            // The three vaccination rows are hidden here. Their texts are still filled below, so
            // they hold this entry's numbers if something shows them again.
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
