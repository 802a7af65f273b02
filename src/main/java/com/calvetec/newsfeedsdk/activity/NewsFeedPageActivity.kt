package com.calvetec.newsfeedsdk.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.feed.callbacks.FeedCache
import app.feed.callbacks.ReactionType
import app.feed.utils.ReactionIcons
import app.home.ActivityPlayerListenerFeedParts
import app.model.Comment
import app.model.FeedCommentResponseWrapper
import app.newsfeed.callbacks.NewsFeedCallback
import app.newsfeed.callbacks.NewsFeedClickListener
import app.seldador.ui.CommentsSheet
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.ReactionApi
import com.calvetec.newsfeedsdk.apicalls.SocketCall
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.gson.reflect.TypeToken
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.bumptech.glide.Glide

/**
 * The page of one feed post (extras post_id, position, screenType, feed_type, post_source,
 * language, from_app, already_exists): its picture or video, title, text, publisher, like and
 * comment counts, and its actions (like, comments, share, report, the previous post, the article).
 * The post shows at once from the feed it was opened from (FeedCache.posts at position); its
 * details and comments then come from /api/v4/post-details.
 */
class NewsFeedPageActivity : AppCompatActivity() {

    companion object {
        /** The request code of the screens this page starts for a result. */
        const val requestCode = 4001

        /** Read by the players' shared listeners to know this page's player is meant. */
        @JvmField
        val initMarker = 7

        /**
         * Asks /api/v4/post-details (screen "Feeds" or "Native") for a post; its details and comments
         * are handed to done on the main thread, failed runs there when no post came.
         */
        fun loadPostDetails(
            activity: Activity, postId: String, screen: String, failed: () -> Unit = {},
            done: (FeedItem, ArrayList<Comment>) -> Unit
        ) {
            SocketCall.send("/api/v4/post-details", listOf("post_id", "screen"), listOf(postId, screen), { answer ->
                val details = answer.optJSONObject("response")?.optJSONObject("post") ?: return@send activity.runOnUiThread(failed)
                val post = SocketCall.gson.fromJson(details.toString(), FeedItem::class.java)
                val comments: ArrayList<Comment> = SocketCall.gson.fromJson(
                    details.optJSONArray("comments")?.toString() ?: "[]",
                    object : TypeToken<ArrayList<Comment>>() {}.type
                )
                activity.runOnUiThread { done(post, comments) }
            }, { activity.runOnUiThread(failed) })
        }
    }

    /** The page's views; the video controls are part of it. */
    class Binding(@JvmField val root: View) {
        @JvmField
        val backButton: View = root.findViewById(R.id.backButton)

        @JvmField
        val menuButton: View = root.findViewById(R.id.menuButton)

        @JvmField
        val mediaLayout: FrameLayout = root.findViewById(R.id.mediaLayout)

        @JvmField
        val imageView: ImageView = root.findViewById(R.id.imageView)

        @JvmField
        val playerView: StyledPlayerView = root.findViewById(R.id.playerView)

        /** The video controls: shown on a tap, hidden again after a while. */
        @JvmField
        val actionBar: LinearLayout = root.findViewById(R.id.actionBar)

        @JvmField
        val playButton: ImageView = root.findViewById(R.id.playButton)

        @JvmField
        val rewindButton: View = root.findViewById(R.id.rewindButton)

        @JvmField
        val forwardButton: View = root.findViewById(R.id.forwardButton)

        @JvmField
        val fullScreenButton: View = root.findViewById(R.id.fullScreenButton)

        @JvmField
        val detailsLayout: View = root.findViewById(R.id.detailsLayout)

        @JvmField
        val titleView: TextView = root.findViewById(R.id.titleView)

        @JvmField
        val publisherView: TextView = root.findViewById(R.id.publisherView)

        @JvmField
        val descriptionView: TextView = root.findViewById(R.id.descriptionView)

        @JvmField
        val readMore: TextView = root.findViewById(R.id.readMore)

        /** "n Likes & m Comments". */
        @JvmField
        val likeCount: TextView = root.findViewById(R.id.likeCount)

        @JvmField
        val likeButton: TextView = root.findViewById(R.id.likeButton)

        /** Opens the comments. */
        @JvmField
        val elapsed: TextView = root.findViewById(R.id.elapsed)

        @JvmField
        val previousButton: View = root.findViewById(R.id.previousButton)

        /** The video's progress and time in its controls (app.task3.VideoProgressTask). */
        @JvmField
        val progressBar: ProgressBar = root.findViewById(R.id.progressBar)

        @JvmField
        val timeText: TextView = root.findViewById(R.id.timeText)

        val controlsView: View get() = actionBar
    }

    var binding: Binding? = null
    val videoBinding: Binding? get() = binding

    /** The post as the feed had it (FeedCache.posts), and its details (its `post`). */
    var feedPost: FeedItem? = null
    var postId: String? = null
    var postSource: String? = null
    var feedType: String? = null
    var category: String? = null
    var source: String? = null

    /** Where the post sits in its feed, and the feed's key in FeedCache. */
    var position: Int = 0
    var cacheKey: String = "feed"
    var feedKey: String
        get() = cacheKey
        set(value) { cacheKey = value }

    /** The user's reaction: "none" or "like". */
    var reactionState: String = "none"
    var totalLikes: Int = 0
    var likesCount: Int
        get() = totalLikes
        set(value) { totalLikes = value }
    var totalComments: Int = 0
    var commentCount: Int
        get() = totalComments
        set(value) { totalComments = value }

    val commentsData: ArrayList<Comment> = ArrayList()
    var commentsSheet: CommentsSheet? = null
    val commentsTag: String = "commentsSheet"

    var isFullScreen: Boolean = false
    var player: ExoPlayer? = null
    val c: ExoPlayer? get() = player
    val y_3: Binding? get() = binding

    /** The YouTube player of a YouTube post: the player, the video, where to start, its length and time. */
    @JvmField
    var l: YouTubePlayer? = null

    @JvmField
    var k: String? = null

    @JvmField
    var g: Float = 0f

    @JvmField
    var G: Int = 0

    @JvmField
    var H: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_news_feed_page, null, false)
        val binding = Binding(view)
        this.binding = binding
        setContentView(view)
        position = intent.getIntExtra("position", 0)
        postId = intent.getStringExtra("post_id")
        feedType = intent.getStringExtra("feed_type")
        postSource = intent.getStringExtra("post_source")
        cacheKey = intent.getStringExtra("screenType") ?: "feed"
        binding.backButton.setOnClickListener(NewsFeedClickListener(this, 1))
        binding.likeButton.setOnClickListener(NewsFeedClickListener(this, 0))
        binding.fullScreenButton.setOnClickListener(NewsFeedClickListener(this, 2))
        binding.forwardButton.setOnClickListener(NewsFeedClickListener(this, 3))
        binding.rewindButton.setOnClickListener(NewsFeedClickListener(this, 4))
        binding.playButton.setOnClickListener(NewsFeedClickListener(this, 5))
        binding.menuButton.setOnClickListener(NewsFeedClickListener(this, 7))
        binding.previousButton.setOnClickListener(NewsFeedClickListener(this, 8))
        binding.likeCount.setOnClickListener(NewsFeedClickListener(this, 9))
        binding.elapsed.setOnClickListener(NewsFeedClickListener(this, 10))
        // The previous post opens by its details, so only once they are known.
        binding.previousButton.visibility =
            if (position > 0 && FeedCache.posts.getOrNull(position - 1)?.post != null) View.VISIBLE else View.GONE
        val cached = FeedCache.posts.getOrNull(position)
        if (cached != null && cached.postId == postId) {
            feedPost = cached
            showPost(cached.post ?: cached)
        }
        loadDetails()
    }

    /** The post's details and comments from the API; the feed's copy gets them as its `post`. */
    private fun loadDetails() {
        val id = postId ?: return
        loadPostDetails(this, id, "Feeds", {
            Toast.makeText(this, getString(R.string.some_went_wrong), Toast.LENGTH_SHORT).show()
            finish()
        }) { post, comments ->
            if (feedPost == null) feedPost = post
            feedPost!!.post = post
            commentsData.clear()
            commentsData.addAll(comments)
            showPost(post)
        }
    }

    /** Fills the page from the post. */
    fun showPost(post: FeedItem) {
        val binding = binding ?: return
        val content = post.content
        category = post.category ?: post.interests?.firstOrNull()
        source = post.source ?: post.postSource
        binding.titleView.text = content?.title ?: ""
        binding.publisherView.text = post.publisherName ?: ""
        binding.descriptionView.text = content?.description ?: content?.caption ?: ""
        val url = content?.url
        binding.readMore.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.readMore.setOnClickListener { openUrl(this, category, content?.title ?: "", source, false, url) }
        reactionState = if (post.reacted.equals(ReactionType.LIKE.toString(), true)) "like" else "none"
        totalLikes = post.reactionsCount?.likeCount ?: 0
        totalComments = post.appComments ?: 0
        showCounts()
        val media = content?.mediaList?.firstOrNull()
        if (post.isVideo && post.platform.equals("youtube", true)) {
            showYoutube(media)
        } else if (post.isVideo && media != null) {
            showVideo(media)
        } else if (media != null) {
            Glide.with(this).load(media).into(binding.imageView)
        }
    }

    private fun showCounts() {
        val binding = binding ?: return
        binding.likeCount.text = "$totalLikes Likes & $totalComments Comments"
        binding.likeButton.setCompoundDrawablesWithIntrinsicBounds(
            ReactionIcons.getIcon(this, reactionState), null, null, null
        )
        FeedCache.tintTextView(
            binding.likeButton,
            ContextCompat.getColor(this, if (reactionState == "none") R.color.gray else R.color.blue)
        )
    }

    /** A video post plays in the page's player, paused until the play button. */
    private fun showVideo(url: String) {
        val binding = binding ?: return
        if (player != null) return
        val exoPlayer = ExoPlayer.Builder(this).build()
        player = exoPlayer
        binding.imageView.visibility = View.GONE
        binding.playerView.visibility = View.VISIBLE
        binding.playerView.player = exoPlayer
        binding.actionBar.visibility = View.VISIBLE
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
    }

    /** A YouTube post plays in a YouTube player over the picture. */
    private fun showYoutube(url: String?) {
        val binding = binding ?: return
        if (k != null || url == null) return
        k = url.substringAfterLast("v=").substringAfterLast('/')
        val youTubePlayerView = YouTubePlayerView(this)
        lifecycle.addObserver(youTubePlayerView)
        youTubePlayerView.addYouTubePlayerListener(ActivityPlayerListenerFeedParts(this, 14))
        binding.mediaLayout.addView(youTubePlayerView)
    }

    /** The user's like (or its removal) goes to the API. */
    fun sendReaction() {
        val id = postId ?: return
        val reaction = if (reactionState == "like") ReactionType.LIKE else ReactionType.NONE
        ReactionApi().reactPostEncrypted("/api/v4/react-post", id, postSource, feedType, reaction)
    }

    /** A comment the user wrote is stored: it is counted and shown in the open sheet. */
    fun onCommentPosted(wrapper: FeedCommentResponseWrapper) {
        totalComments++
        feedPost?.post?.appComments = totalComments
        FeedCache.cardsByFeed[cacheKey]?.getOrNull(position)?.items?.firstOrNull()?.appComments = totalComments
        showCounts()
        wrapper.result?.comment?.let { commentsSheet?.addComment(it) }
    }

    /** The article behind the post (or a related one) opens in the feed's web page. */
    fun openUrl(context: Context, category: String?, title: String, source: String?, related: Boolean, url: String?) {
        url ?: return
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra("link", url)
        intent.putExtra("title", title)
        context.startActivity(intent)
    }

    fun openArticle(item: FeedItem.ArticleItem?, related: Boolean) {
        item ?: return
        openUrl(this, item.category, item.content?.title ?: "", item.source, related, item.link ?: item.content?.url)
    }

    /** The video fills the screen, turned sideways; forced says the user didn't ask. */
    fun enterFullScreen(forced: Boolean) {
        val binding = binding ?: return
        isFullScreen = true
        binding.detailsLayout.visibility = View.GONE
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    fun exitFullScreen(forced: Boolean) {
        val binding = binding ?: return
        isFullScreen = false
        binding.detailsLayout.visibility = View.VISIBLE
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onBackPressed() {
        if (isFullScreen) {
            exitFullScreen(false)
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        player?.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
    }
}
