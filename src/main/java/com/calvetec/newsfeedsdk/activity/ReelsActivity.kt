/*
 * Plays short videos one per screen in a vertical list that snaps a page at a time. onCreate
 * copies FeedCache.reelItems into the adapter and into FeedCache.cache, jumps to the position
 * extra, then posts scrollToReel so playback starts after onCreate returns. A ScreenFeedFetchTask
 * scroll listener and an initial loadMore add further items. scrollToReel and setVideoActive move
 * one ExoPlayer between view holders: currentPosition names the reel that owns it, and
 * onBindViewHolder hands the player only to the holder at that position. When a video ends, the
 * player reports it to ReelsFeedListener.
 */
package com.calvetec.newsfeedsdk.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ScreenFeedFetchTask
import app.feed.callbacks.FeedCache
import app.newsfeed.callbacks.ReelsFeedListener
import app.newsfeed.callbacks.ReelsScrollListener
import I.ImpressionRecord
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * Short videos, one a screen (extra position): the reels handed over in FeedCache.reelItems, then
 * more short videos a page at a time. The reel fully in view plays; at its end the next one scrolls in.
 */
class ReelsActivity : AppCompatActivity() {

    /** The screen's views. */
    class Binding(@JvmField val root: View) {
        @JvmField
        val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)

        @JvmField
        val backButton: View = root.findViewById(R.id.backButton)
    }

    /** One reel a page: its player and caption; the one playing holds the screen's player. */
    class ReelsAdapter(private val activity: ReelsActivity, @JvmField val items: ArrayList<Card>) :
        RecyclerView.Adapter<ReelsAdapter.ReelHolder>() {

        /** The feed page the items reach. */
        @JvmField
        var page: Int = 0

        /**
         * The holder builds its views in code. The player fills the page (-1 is MATCH_PARENT), and
         * the caption sits at the bottom with wrap-content height (-2); the caption is drawn over
         * the video because it is added second.
         */
        class ReelHolder(root: FrameLayout) : RecyclerView.ViewHolder(root) {
            val playerView: StyledPlayerView = StyledPlayerView(root.context)
            val caption: TextView = TextView(root.context)

            init {
                root.addView(playerView, FrameLayout.LayoutParams(-1, -1))
                caption.setTextColor(0xFFFFFFFF.toInt())
                caption.setPadding(24, 24, 24, 48)
                root.addView(caption, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReelHolder {
            val root = FrameLayout(parent.context)
            root.layoutParams = RecyclerView.LayoutParams(-1, -1)
            root.setBackgroundColor(0xFF000000.toInt())
            return ReelHolder(root)
        }

        override fun onBindViewHolder(holder: ReelHolder, position: Int) {
            val item = items[position].items.firstOrNull()
            // This shows the first item's title, else its caption, else nothing, so a card with no
            // items gets an empty caption.
            holder.caption.text = item?.content?.title ?: item?.content?.caption ?: ""
            // Only the holder at currentPosition gets the shared player, and every other bound
            // holder is cleared, so a recycled view never keeps showing the playing reel.
            holder.playerView.player = if (position == activity.currentPosition) activity.player else null
        }

        override fun getItemCount(): Int = items.size
    }

    var binding: Binding? = null
    var adapter: ReelsAdapter? = null
    var layoutManager: LinearLayoutManager? = null

    /** The reel playing, and the screen's one player. */
    var currentPosition: Int = -1
    /**
     * The player is created on the first activation and reused for every reel until onDestroy
     * releases it.
     */
    var player: ExoPlayer? = null

    /** Paging: the next page to show, the page asked for, and when and where the last one came from. */
    var page: Int = 0
    var pageNo: Int = 0
    var timestamp: Long = 0L
    var time: Long = 0L
    var url: String = ""

    /** The feed type impressions of this screen are recorded under. */
    val reelsCategory: String = "reels"
    val impressionBatch: ArrayList<ImpressionRecord> = ArrayList()
    val impressionIds: HashMap<String, Boolean> = HashMap()

    private val feedListener = ReelsFeedListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_reels, null, false)
        val binding = Binding(view)
        this.binding = binding
        setContentView(view)
        binding.backButton.setOnClickListener { onBackPressed() }
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        this.layoutManager = layoutManager
        binding.recyclerView.layoutManager = layoutManager
        // The snap helper makes scrolling settle so that one reel rests fully on screen at a time.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        // These are two separate copies: the cache and the adapter hold different lists, so items
        // added to one do not appear in the other.
        FeedCache.cache["reels"] = ArrayList(FeedCache.reelItems)
        val adapter = ReelsAdapter(this, ArrayList(FeedCache.reelItems))
        this.adapter = adapter
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(ReelsScrollListener(this))
        val pager = ScreenFeedFetchTask(8, layoutManager, this)
        binding.recyclerView.addOnScrollListener(pager)
        val position = intent.getIntExtra("position", 0)
        binding.recyclerView.scrollToPosition(position)
        // This is posted so it runs after onCreate returns. If the holder is still not laid out,
        // setVideoActive still sets currentPosition, and onBindViewHolder attaches the player when
        // that row binds.
        Handler(Looper.getMainLooper()).post { scrollToReel(position, false) }
        // More short videos after the ones handed over.
        pager.loadMore()
    }

    /** Brings the reel at position in and plays it. */
    fun scrollToReel(position: Int, smooth: Boolean) {
        val binding = binding ?: return
        // Positions outside the adapter's range are ignored, so a position extra beyond the
        // handed-over reels does nothing.
        if (position < 0 || position >= (adapter?.itemCount ?: 0)) return
        if (smooth) binding.recyclerView.smoothScrollToPosition(position)
        else binding.recyclerView.scrollToPosition(position)
        // Scrolling back to the reel already playing does not restart it. While currentPosition is
        // still -1, the deactivating call returns early at setVideoActive's range check.
        if (position != currentPosition) {
            setVideoActive(currentPosition, isActive = false)
            setVideoActive(position, isActive = true)
        }
    }

    /** The reel at position starts (isActive) or stops playing. */
    fun setVideoActive(position: Int, isActive: Boolean) {
        val adapter = adapter ?: return
        if (position < 0 || position >= adapter.items.size) return
        val holder = binding?.recyclerView?.findViewHolderForAdapterPosition(position) as ReelsAdapter.ReelHolder?
        if (!isActive) {
            holder?.playerView?.player = null
            // Stopping applies to the single shared player, whichever position is passed.
            player?.stop()
            return
        }
        // This is set before the media check, so a card without a video still becomes the current
        // one even though nothing new plays.
        currentPosition = position
        val url = adapter.items[position].items.firstOrNull()?.content?.mediaList?.firstOrNull() ?: return
        // The listener is added only when the player is built, so it is registered once. It reads
        // currentPosition at the moment the video ends, not the position that was playing when it
        // was added.
        val exoPlayer = player ?: ExoPlayer.Builder(this).build().also { created ->
            player = created
            created.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) {
                        feedListener.onVideoEnded(currentPosition, created.duration)
                    }
                }
            })
        }
        holder?.playerView?.player = exoPlayer
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    override fun onPause() {
        super.onPause()
        // This only pauses playback; the player keeps its media and is released in onDestroy.
        player?.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
        // This clears the handed-over reels. The copies made in onCreate, including
        // FeedCache.cache["reels"], are separate lists and remain.
        FeedCache.reelItems.clear()
    }
}
