package app.feed.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * The views of the two live-channel screens (LiveChannelActivity, DbLiveChannelActivity), filled in by
 * the screen after it has looked them up; each screen sets the ones its layout has. The screens and
 * their listeners read some views under a second name, given below.
 */
class LiveChannelBinding {
    lateinit var backButton: View
    lateinit var titleText: TextView
    lateinit var descriptionText: TextView
    lateinit var scrollView: View
    lateinit var youtubePlayerView: YouTubePlayerView

    // LiveChannelActivity
    lateinit var shareButton: View
    lateinit var relatedRecycler: RecyclerView
    lateinit var playerContainer: View
    lateinit var playerThumbnail: ImageView
    lateinit var dividerView: View
    lateinit var moreText: TextView

    // DbLiveChannelActivity
    lateinit var contentLayout: View
    lateinit var channelNameText: TextView
    lateinit var loadingAnimation: View
    lateinit var playerOverlay: View
    lateinit var thumbnailImage: ImageView
    lateinit var subtitleText: TextView

    var youTubePlayerView: YouTubePlayerView
        get() = youtubePlayerView
        set(value) {
            youtubePlayerView = value
        }
    val playerView: YouTubePlayerView get() = youtubePlayerView
    val relatedRecyclerView: RecyclerView get() = relatedRecycler
    val showMoreText: TextView get() = moreText
    val readMoreText: TextView get() = moreText
    val shareIcon: View get() = shareButton
    val thumbnailLayout: View get() = playerContainer
    val publisherImage: ImageView get() = playerThumbnail
    val publisherNameText: TextView get() = titleText

    // The overlay that covers the player until it plays: DbLiveChannel's playerOverlay, LiveChannel's
    // player container.
    val loadingLayout: View get() = playerOverlay
    val ivImageOverlay: View get() = if (this::playerOverlay.isInitialized) playerOverlay else playerContainer
    val youtubePlayerViewContainer: View get() = youtubePlayerView
}
