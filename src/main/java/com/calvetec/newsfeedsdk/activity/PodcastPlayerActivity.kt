package com.calvetec.newsfeedsdk.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.concurrent.BackgroundExecutors
import app.feed.callbacks.FeedCache
import app.feed.callbacks.ReactionType
import app.loaders.PodcastLoader
import app.model.Comment
import app.newsfeed.callbacks.ArtworkLoadCallback
import app.newsfeed.callbacks.DelayedActionClickListener
import app.newsfeed.callbacks.PlayerActionClickListener
import app.newsfeed.callbacks.PlayerUiUpdater
import app.newsfeed.callbacks.PostDetailsCallback
import app.podcast.PlayerController
import app.podcast.PodcastMediaCard
import app.podcast.PodcastState
import app.seldador.ui.CommentsSheet
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.FeedsApi
import com.calvetec.newsfeedsdk.apicalls.ReactionApi
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.bumptech.glide.Glide

/**
 * The podcast player (extras interest, position, post_id, already_exists): the episode at position
 * of the podcasts listed under interest (FeedCache), its artwork, title and publisher, play/pause
 * with the time played, the previous and next episode, like, comments, report and close (PlayerActionClickListener). A new episode is loaded
 * into the shared player (PodcastState, PodcastLoader); already_exists shows the one playing. Opened
 * with only a post_id (a link), it shows and plays the episode of /api/v4/post-details (PostDetailsCallback).
 */
class PodcastPlayerActivity : AppCompatActivity() {

    companion object {
        /** Read by the players' shared listeners to know this screen's player is meant. */
        @JvmField
        val initMarker = 8
    }

    /** The screen's views. */
    class Binding(@JvmField val root: View) {
        @JvmField
        val closeButton: View = root.findViewById(R.id.closeButton)

        /** The loader until the episode is known, then the body. */
        @JvmField
        val loading: ProgressBar = root.findViewById(R.id.loading)

        @JvmField
        val body: LinearLayout = root.findViewById(R.id.body)

        /** The episode's artwork. */
        @JvmField
        val bookmarkButton: ImageView = root.findViewById(R.id.bookmarkButton)

        @JvmField
        val titleView: TextView = root.findViewById(R.id.titleView)

        @JvmField
        val publisherView: TextView = root.findViewById(R.id.publisherView)

        /** Play/pause, and the loader shown in its place until the player is ready. */
        @JvmField
        val icon: ImageView = root.findViewById(R.id.icon)

        @JvmField
        val progress: ProgressBar = root.findViewById(R.id.progress)

        /** How far it played: the bar, the time played and the length. */
        @JvmField
        val toolbar: SeekBar = root.findViewById(R.id.toolbar)

        @JvmField
        val caption: TextView = root.findViewById(R.id.caption)

        @JvmField
        val subtitle: TextView = root.findViewById(R.id.subtitle)

        /** The previous and the next episode. */
        @JvmField
        val footer: View = root.findViewById(R.id.footer)

        @JvmField
        val pager: View = root.findViewById(R.id.pager)

        /** Likes (tap to like), and comments. */
        @JvmField
        val list: TextView = root.findViewById(R.id.list)

        @JvmField
        val chart: TextView = root.findViewById(R.id.chart)

        /** The player's menu: report the episode. */
        @JvmField
        val report: View = root.findViewById(R.id.report)
    }

    var binding: Binding? = null

    /** Where the episode is listed: FeedCache.cache[interest] at position. */
    var interest: String = ""
    var position: Int = 0
    var cacheKey: String
        get() = interest
        set(value) { interest = value }
    var cardIndex: Int
        get() = position
        set(value) { position = value }
    var card: Card? = null
    var post: FeedItem? = null

    var postId: String? = null
    var postSource: String? = null
    var feedType: String? = null
    var publisherId: String = ""
    var sourceId: String = "podcasts"
    var mediaUrl: String = ""
    var duration: Long = 0L
    var shareUrl: String? = null
    var shareText: String? = null

    /** The user's reaction ("none" or "like"), the likes and the comments. */
    var reactionState: String = "none"
    var selectedReaction: String
        get() = reactionState
        set(value) { reactionState = value }
    var likeCount: Int = 0
    var reactionCount: Int
        get() = likeCount
        set(value) { likeCount = value }
    var commentCount: Int = 0
    var comments: ArrayList<Comment> = ArrayList()
    var commentsSheet: DialogFragment? = null
    var commentsFragment: CommentsSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_podcast_player, null, false)
        val binding = Binding(view)
        this.binding = binding
        setContentView(view)
        interest = intent.getStringExtra("interest") ?: PodcastState.state.interest
        position = intent.getIntExtra("position", PodcastState.state.position)
        postId = intent.getStringExtra("post_id")
        binding.closeButton.setOnClickListener(PlayerActionClickListener(this, 2))
        binding.icon.setOnClickListener(PlayerActionClickListener(this, 1))
        binding.chart.setOnClickListener(PlayerActionClickListener(this, 3))
        binding.report.setOnClickListener(PlayerActionClickListener(this, 0))
        binding.list.setOnClickListener { toggleLike() }
        binding.toolbar.max = 100
        PodcastState.listeners["player"] = PlayerUiUpdater(this)
        val item = FeedCache.cache[interest]?.getOrNull(position)?.items?.firstOrNull()
        val playing = intent.getBooleanExtra("already_exists", false) && PodcastState.state.postId == postId
        if (item != null) {
            show(item)
            if (!playing) play(item)
        } else if (playing) {
            binding.titleView.text = PodcastState.state.title
            binding.publisherView.text = PodcastState.state.publisherName
        }
        if (item != null || playing) {
            binding.loading.visibility = View.GONE
            binding.body.visibility = View.VISIBLE
        }
        // The episode's details and comments (PostDetailsCallback fills the screen when opened for a post).
        postId?.let { FeedsApi().getPostDetailsEncrypted("/api/v4/post-details", it, "Podcast", PostDetailsCallback(this)) }
    }

    /** Fills the screen from the episode and sets the previous / next buttons. */
    private fun show(item: FeedItem) {
        val binding = binding ?: return
        post = item
        card = FeedCache.cache[interest]?.getOrNull(position)
        postId = item.postId
        postSource = item.postSource
        feedType = item.feedType
        publisherId = item.publisherId ?: ""
        mediaUrl = item.content?.url ?: ""
        shareUrl = item.content?.url
        shareText = item.content?.title
        bindPost(
            item.content?.mediaList?.firstOrNull(), item.content?.mediaList?.getOrNull(1), item.publisherName,
            item.content?.title, item.content?.description, item.languageString, FeedCache.joinInterests(item.interests),
            shareUrl, shareText, item.reacted, item.appComments
        )
        likeCount = item.reactionsCount?.likeCount ?: 0
        refreshLikeState()
        val list = FeedCache.cache[interest]
        val previous = list?.getOrNull(position - 1)?.items?.firstOrNull()
        val next = list?.getOrNull(position + 1)?.items?.firstOrNull()
        binding.footer.visibility = if (previous == null) View.INVISIBLE else View.VISIBLE
        binding.pager.visibility = if (next == null) View.INVISIBLE else View.VISIBLE
        previous?.let { binding.footer.setOnClickListener(DelayedActionClickListener(this, it.content?.url ?: "", it.content?.title ?: "", 0)) }
        next?.let { binding.pager.setOnClickListener(DelayedActionClickListener(this, it.content?.url ?: "", it.content?.title ?: "", 1)) }
    }

    fun bindPost(
        thumbnail: String?, image: String?, anchor: String?, title: String?, description: String?,
        language: String?, category: String?, url: String?, shareText: String?, reaction: String?, comments: Int?,
    ) {
        val binding = binding ?: return
        binding.loading.visibility = View.GONE
        binding.body.visibility = View.VISIBLE
        binding.titleView.text = title ?: ""
        binding.publisherView.text = anchor ?: ""
        (thumbnail ?: image)?.let { Glide.with(this).load(it).listener(ArtworkLoadCallback(it, this)).into(binding.bookmarkButton) }
        reactionState = if (reaction.equals(ReactionType.LIKE.toString(), true)) "like" else "none"
        commentCount = comments ?: 0
        binding.chart.text = commentCount.toString()
        // An episode no list holds (opened from a link) is the player's card once its details came (the report
        // reads it), and plays unless it is already playing
        val details = post
        if (card == null && details != null) {
            card = Card(arrayListOf(details))
            if (details.postId != PodcastState.state.postId) play(details)
        }
    }

    /** Loads the episode into the shared player, from its start. */
    private fun play(item: FeedItem) {
        PodcastState.state = PodcastMediaCard(
            url = item.content?.url ?: "", postId = item.postId ?: "", title = item.content?.title ?: "",
            publisherName = item.publisherName ?: "", publisherId = item.publisherId ?: "",
            imageUrl = item.content?.mediaList?.firstOrNull() ?: "", position = position, interest = interest,
            languageString = item.languageString, interestString = FeedCache.joinInterests(item.interests),
            feedType = item.feedType ?: "podcast", postSource = item.postSource ?: "podcast",
        )
        PodcastState.active = true
        binding?.icon?.visibility = View.GONE
        binding?.progress?.visibility = View.VISIBLE
        BackgroundExecutors.execute(this, "podcasts", 2, null, PodcastLoader(this, 1))
    }

    /** The episode with url in this list plays (the previous / next buttons). */
    fun playMedia(context: Context, sourceId: String, url: String, title: String, skipApiCall: Boolean, mediaId: String) {
        val list = FeedCache.cache[interest] ?: return
        val index = list.indexOfFirst { it.items.firstOrNull()?.content?.url == url }
        val item = list.getOrNull(index)?.items?.firstOrNull() ?: return
        position = index
        show(item)
        play(item)
    }

    /** Like, or take the like back: the count, the feed's copy and the API follow. */
    private fun toggleLike() {
        val liked = reactionState == "none"
        reactionState = if (liked) "like" else "none"
        likeCount += if (liked) 1 else -1
        card?.items?.firstOrNull()?.let {
            it.reactionsCount?.likeCount = likeCount
            it.reacted = (if (liked) ReactionType.LIKE else ReactionType.NONE).toString()
        }
        refreshLikeState()
        refreshReactions()
    }

    fun refreshLikeState() {
        val binding = binding ?: return
        binding.list.text = likeCount.toString()
        binding.list.isSelected = reactionState != "none"
    }

    /** The user's reaction goes to the API. */
    fun refreshReactions() {
        val id = postId ?: return
        val reaction = if (reactionState == "none") ReactionType.NONE else ReactionType.LIKE
        ReactionApi().reactPostEncrypted("/api/v4/react-post", id, postSource, feedType, reaction)
    }

    override fun onDestroy() {
        super.onDestroy()
        PodcastState.listeners.remove("player")
    }
}
