package com.calvetec.newsfeedsdk.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.feed.callbacks.FeedCache
import app.feed.callbacks.ReactionType
import app.model.Comment
import app.model.FeedCommentResponseWrapper
import app.newsfeed.callbacks.PostDetailCallback
import app.newsfeed.callbacks.PostDetailClickListener
import app.newsfeed.callbacks.PostDetailRunnable
import app.podcast.NativeAdManager
import app.newsfeed.callbacks.TitledUrlClickListener
import app.seldador.ui.CommentsSheet
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.ApiConfig
import com.calvetec.newsfeedsdk.apicalls.CommentApi
import com.calvetec.newsfeedsdk.apicalls.FeedsApi
import com.calvetec.newsfeedsdk.apicalls.CommentPostListener
import com.calvetec.newsfeedsdk.apicalls.ReactionApi
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.bumptech.glide.Glide
import java.util.Timer
import kotlin.jvm.internal.Ref

/**
 * The in-app page of a native post (extras as NewsFeedPageActivity's): the whole story with its
 * publisher, like, comments (with a box to write one), share, report and the previous post. It
 * shows at once from the feed's copy (FeedCache.posts at position), then from /api/v4/post-details.
 */
class PostNativeDetailActivity : AppCompatActivity() {

    companion object {
        /** A post asked for by id (a link): the page shows that post. */
        @JvmStatic
        fun handlePostId(activity: PostNativeDetailActivity, postId: String) {
            activity.postId = postId
            activity.loadDetails()
        }
    }

    /** The page's views. */
    class Binding(@JvmField val root: View) {
        @JvmField
        val backButton: View = root.findViewById(R.id.backButton)

        @JvmField
        val menuButton: View = root.findViewById(R.id.menuButton)

        @JvmField
        val scrollView: ScrollView = root.findViewById(R.id.scrollView)

        /** The publisher's picture, and its initial when the picture can't be had. */
        @JvmField
        val avatarImage: ImageView = root.findViewById(R.id.avatarImage)

        val avatarView: View get() = avatarImage

        @JvmField
        val initialText: TextView = root.findViewById(R.id.initialText)

        @JvmField
        val publisherView: TextView = root.findViewById(R.id.publisherView)

        @JvmField
        val titleView: TextView = root.findViewById(R.id.titleView)

        @JvmField
        val imageView: ImageView = root.findViewById(R.id.imageView)

        @JvmField
        val descriptionView: TextView = root.findViewById(R.id.descriptionView)

        /** Like: its icon and count. */
        @JvmField
        val likeIcon: ImageView = root.findViewById(R.id.likeIcon)

        @JvmField
        val likeText: TextView = root.findViewById(R.id.likeText)

        /** Comments: the count, its badge on the comments button, and the box to write one. */
        @JvmField
        val commentCountView: TextView = root.findViewById(R.id.commentCountView)

        @JvmField
        val commentCountLabel: TextView = root.findViewById(R.id.commentCountLabel)

        @JvmField
        val commentBadge: View = root.findViewById(R.id.commentBadge)

        @JvmField
        val commentBadgeText: TextView = root.findViewById(R.id.commentBadgeText)

        @JvmField
        val commentInput: EditText = root.findViewById(R.id.commentInput)

        @JvmField
        val sendComment: View = root.findViewById(R.id.sendComment)

        /** Share (any app), and share to WhatsApp. */
        @JvmField
        val firstActionIcon: View = root.findViewById(R.id.firstActionIcon)

        @JvmField
        val secondActionIcon: View = root.findViewById(R.id.secondActionIcon)

        @JvmField
        val previousButton: View = root.findViewById(R.id.previousButton)

        /** The ad slots. */
        @JvmField
        val adContainer: LinearLayout = root.findViewById(R.id.adContainer)

        @JvmField
        val webContainer: LinearLayout = root.findViewById(R.id.webContainer)

        @JvmField
        val endAdContainer: LinearLayout = root.findViewById(R.id.endAdContainer)
    }

    var binding: Binding? = null

    /** The post as the feed had it (FeedCache.posts), its details as its `post`. */
    var postDetails: FeedItem? = null
    var postId: String? = null
    var postSource: String? = null
    var feedType: String? = null
    var shareData: String? = null

    var position: Int = 0
    var feedKey: String = "feed"
    var commentsKey: String
        get() = feedKey
        set(value) { feedKey = value }

    /** The user's reaction ("none" or "like") and the likes. */
    var reactionState: String = "none"
    var reaction: String
        get() = reactionState
        set(value) { reactionState = value }
    var likeCount: Int = 0
    var reactionCount: Int
        get() = likeCount
        set(value) { likeCount = value }
    var commentCount: Int = 0

    val commentsSheetData: ArrayList<Comment> = ArrayList()

    /** The sticky ad at the article's end (PostDetailRunnable): its loader and the feed's ad units. */
    val adManager: NativeAdManager = NativeAdManager()
    val adsConfig: ApiConfig.ConfigModel by lazy { ApiConfig().getConfigModel(this) }

    /** The ad slots: the one below the story, whether its ads are ready, an ad view waiting to show, the banner refresh. */
    var adContainer: LinearLayout? = null
    var admobAdReady: Boolean = false
    var privateAdReady: Boolean = false
    var pendingAd: View? = null
    var refreshTimer: Timer? = null
    var commentsSheet: CommentsSheet? = null

    /** The page's Performance traces: the one running, and the time spent that app.podcast.FirstDrawTask starts on the first draw. */
    lateinit var currentTrace: com.google.firebase.perf.metrics.Trace
    var timeSpentTrace: com.google.firebase.perf.metrics.Trace? = null
    val commentsSheetTag: String = "commentsSheet"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_post_native_detail, null, false)
        val binding = Binding(view)
        this.binding = binding
        setContentView(view)
        position = intent.getIntExtra("position", 0)
        postId = intent.getStringExtra("post_id")
        feedType = intent.getStringExtra("feed_type")
        postSource = intent.getStringExtra("post_source")
        feedKey = intent.getStringExtra("screenType") ?: "feed"
        binding.backButton.setOnClickListener(PostDetailClickListener(this, 4))
        binding.menuButton.setOnClickListener(PostDetailClickListener(this, 5))
        binding.commentBadge.setOnClickListener(PostDetailClickListener(this, 6))
        binding.likeIcon.setOnClickListener(PostDetailClickListener(this, 7))
        binding.likeText.setOnClickListener(PostDetailClickListener(this, 8))
        binding.commentCountView.setOnClickListener(PostDetailClickListener(this, 1))
        binding.previousButton.setOnClickListener(PostDetailClickListener(this, 2))
        // The previous post opens by its details, so only once they are known.
        binding.previousButton.visibility =
            if (position > 0 && FeedCache.posts.getOrNull(position - 1)?.post != null) View.VISIBLE else View.GONE
        binding.sendComment.setOnClickListener { sendComment() }
        adContainer = binding.endAdContainer
        val cached = FeedCache.posts.getOrNull(position)
        if (cached != null && cached.postId == postId) {
            postDetails = cached
            showPostDetails(cached.post ?: cached, true)
        }
        loadDetails()
    }

    /** The post's details and comments from the API (PostDetailCallback); the feed's copy gets them as its `post`. */
    fun loadDetails() {
        val id = postId ?: return
        FeedsApi().getPostDetailsEncrypted("/api/v4/post-details", id, "Native", PostDetailCallback(this))
    }

    /**
     * Fills the page from the post: the API's answer (the whole post is its `post`), or the feed's
     * copy when cached (its comments not known yet).
     */
    fun showPostDetails(details: FeedItem, cached: Boolean) {
        val binding = binding ?: return
        val post = details.post ?: details
        if (!cached) {
            if (postDetails == null || postDetails!!.postId != post.postId) postDetails = post
            postDetails!!.post = post
            commentsSheetData.clear()
            commentsSheetData.addAll(post.comments ?: emptyList())
            // The sticky ad at the article's end.
            Handler(Looper.getMainLooper()).post(PostDetailRunnable(this, 0))
        }
        val content = post.content
        binding.titleView.text = content?.title ?: ""
        binding.publisherView.text = post.publisherName ?: ""
        val text = content?.description ?: content?.caption ?: ""
        binding.descriptionView.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        content?.mediaList?.firstOrNull()?.let { Glide.with(this).load(it).into(binding.imageView) }
        val name = post.publisherName ?: ""
        binding.initialText.text = if (name.isEmpty()) "N" else name.substring(0, 1).uppercase()
        post.publisherProfilePic?.let { Glide.with(this).load(it).into(binding.avatarImage) }
        val url = Ref.ObjectRef<String?>()
        url.element = content?.url
        shareData = content?.url
        binding.firstActionIcon.setOnClickListener(TitledUrlClickListener(this, content?.title ?: "", url, 0))
        binding.secondActionIcon.setOnClickListener(TitledUrlClickListener(this, content?.title ?: "", url, 1))
        reactionState = if (post.reacted.equals(ReactionType.LIKE.toString(), true)) "like" else "none"
        likeCount = post.reactionsCount?.likeCount ?: 0
        commentCount = post.appComments ?: 0
        updateReactionUi()
        updateLikeCountUi()
        showCommentCount()
    }

    fun updateReactionUi() {
        binding?.likeIcon?.isSelected = reactionState != "none"
    }

    fun updateReactionLabel() = updateReactionUi()

    fun updateLikeCountUi() {
        binding?.likeText?.text = "$likeCount Likes"
        refreshReactions()
    }

    /** The user's like (or its removal) goes to the API. */
    fun refreshReactions() {
        val id = postId ?: return
        val shown = postDetails?.post ?: return
        val reacted = if (reactionState == "none") ReactionType.NONE else ReactionType.LIKE
        if (shown.reacted.equals(ReactionType.LIKE.toString(), true) == (reacted == ReactionType.LIKE)) return
        shown.reacted = reacted.toString()
        ReactionApi().reactPostEncrypted("/api/v4/react-post", id, postSource, feedType, reacted)
    }

    private fun showCommentCount() {
        val binding = binding ?: return
        binding.commentCountView.text = commentCount.toString()
        binding.commentCountLabel.text = commentCount.toString()
        binding.commentBadgeText.text = commentCount.toString()
        binding.commentBadgeText.visibility = if (commentCount > 0) View.VISIBLE else View.GONE
    }

    /** The comment box's text is posted; once stored it is counted and shown. */
    private fun sendComment() {
        val binding = binding ?: return
        val text = binding.commentInput.text.toString().trim()
        if (text.isEmpty()) return
        binding.commentInput.setText("")
        CommentApi().postCommentEncrypted(
            "/api/v4/comment-post", postId, postSource, feedType, "text", text,
            object : CommentPostListener {
                override fun onSuccess(feedCommentResponseWrapper: FeedCommentResponseWrapper) {
                    commentCount++
                    postDetails?.post?.appComments = commentCount
                    FeedCache.cardsByFeed[feedKey]?.getOrNull(position)?.items?.firstOrNull()?.appComments = commentCount
                    feedCommentResponseWrapper.result?.comment?.let {
                        commentsSheetData.add(it)
                        commentsSheet?.adapter?.notifyItemInserted(commentsSheetData.size - 1)
                    }
                    showCommentCount()
                }
            }
        )
    }

    /** The waiting ad view goes into the ad slot below the story. */
    fun showAdContainer() {
        val container = adContainer ?: return
        val ad = pendingAd ?: return
        pendingAd = null
        (ad.parent as? android.view.ViewGroup)?.removeView(ad)
        container.removeAllViews()
        container.addView(ad)
        container.visibility = View.VISIBLE
    }

    /** No ad view is waiting: the slot stays empty and hidden. */
    fun showFallbackAd() {
        adContainer?.visibility = View.GONE
    }

    /** A link tapped in an ad opens in the feed's web page. */
    fun applyAdUrl(url: String) {
        startActivity(Intent(this, WebActivity::class.java).putExtra("link", url).putExtra("title", ""))
    }

    override fun onDestroy() {
        super.onDestroy()
        refreshTimer?.cancel()
    }

    /** A related article opens as a native page when it is one, else in the feed's web page. */
    fun openDetail(item: FeedItem.ArticleItem, related: Boolean) {
        val link = item.link ?: item.content?.url ?: return
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra("link", link)
        intent.putExtra("title", item.content?.title ?: "")
        startActivity(intent)
    }

    /** Shares the post's link with its title, to WhatsApp only when whatsApp is set. */
    fun sharePost(context: Context, postId: String?, title: String, shareData: String?, whatsApp: Boolean, url: String?) {
        val link = url ?: shareData ?: return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, "$title $link")
        try {
            if (whatsApp) context.startActivity(intent.setPackage("com.whatsapp"))
            else context.startActivity(Intent.createChooser(intent, "Share via"))
        } catch (e: Exception) {
            Toast.makeText(context, getString(R.string.some_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }
}
