/*
 * Runs one deferred video step for a feed row, chosen by code. Codes 1 and 2 act on a reel or
 * short-reel holder. When its player container is hidden, they empty it and load the row's first
 * post through PostVideoLoader. When it is shown, they send one PlayerCommand to the player keyed
 * by index and another to every other player in playerViews. Code 3 loads the post of the feed
 * item at index into a given StyledPlayerView.
 */
package app.feed

import android.content.Context
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.podcast.AudioState
import app.feed.video.PostVideoLoader
import app.podcast.Listener
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.google.android.exoplayer2.ui.StyledPlayerView


/**
 * run casts target and arg for its code before any try block, so a mismatched pair throws
 * ClassCastException out of run.
 */
class FeedRunnable(private val target: Any, private val arg: Any, private val index: Int, private val code: Int) : Runnable {

    /**
     * Maps holder to target and adapter to arg, the types codes 1 and 2 cast them to.
     */
    constructor(index: Int, holder: RecyclerView.ViewHolder, adapter: FeedClickHandler, code: Int) :
            this(holder, adapter, index, code)

    /**
     * Takes the same fields in target, index, arg order; the parameter types keep it apart from
     * the holder overload.
     */
    constructor(target: Any, index: Int, arg: Any, code: Int) : this(target, arg, index, code)

    override fun run() {
        val index = index
        val arg = arg
        val target = target
        when(code) {
            1 -> {
                val r = (target as ReelViewHolder).b
                val ytPlayerList = arg as FeedClickHandler
                val position: Int?
                try {
                    position = r.currentPosition
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                val rl = r.playerContainer
                try {
                    Log.d("ISPLAYING", "position: $index == $position")
                    // A hidden container has its child views dropped, and the post of the Card at
                    // the holder's bindingAdapterPosition is loaded. An unbound holder gives -1
                    // there, and the lookup throws into the outer catch.
                    if (rl.visibility != View.VISIBLE) {

                        rl.removeAllViewsInLayout()
                        Log.d("Check", "playVideo " + r.currentPosition)
                        val stateMap = AudioState.stateMap
                        val context = target.itemView.context
                        PostVideoLoader.load(
                            context,
                            "Reels",
                            1,
                            (ytPlayerList.feedItems[target.bindingAdapterPosition] as Card).items[0].postId,
                            Listener(target, 2)
                        )

                    } else {
                        val a0 = ytPlayerList.playerViews
                        try {
                            // A player whose key, as an Int, equals index gets command 4; every
                            // other player, including one under a null key, gets 5.
                            for (i in a0.keys) {
                                if (i != null && i.toInt() == index) {
                                    a0[i]?.onCommand(PlayerCommand(4))
                                } else {
                                    a0[i]?.onCommand(PlayerCommand(5))
                                }

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            2 -> {
                val r = (target as ShortReelViewHolder).b
                val ytPlayerList = arg as FeedClickHandler
                val position: Int?
                try {
                    position = r.currentPosition
                } catch (e: Exception) {
                    // Unlike code 1, failures here are dropped without a stack trace.
                    return
                }
                val rl = r.playerContainer
                try {
                    if (rl.visibility != View.VISIBLE) {
                        rl.removeAllViewsInLayout()
                        val stateMap = AudioState.stateMap
                        val context = target.itemView.context
                        PostVideoLoader.load(
                            context,
                            "Reels",
                            1,
                            (ytPlayerList.feedItems[target.bindingAdapterPosition] as Card).items[0].postId,
                            Listener(target, 1)
                        )
                    } else {
                        val a0 = ytPlayerList.playerViews
                        try {
                            for (i in a0.keys) {
                                // This is the same sweep as code 1, with commands 2 and 3, and the
                                // key is compared to index directly.
                                if (i != null && i == index) {
                                    a0[i]?.onCommand(PlayerCommand(2))

                                } else {
                                    a0[i]?.onCommand(PlayerCommand(3))
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                } catch (e: Exception) {
                }
            }
            // Code 3 has no try block, so a bad cast, an index outside feedItems or a Card with no
            // items throws out of run.
            3 -> {
                val myExoplayer = target as View
                val ytPlayerList = arg as FeedClickHandler
                val stateMap = AudioState.stateMap
                val context = (myExoplayer as StyledPlayerView).context
                PostVideoLoader.load(
                    context,
                    "Feeds",
                    0,
                    (ytPlayerList.feedItems[index] as Card).items[0].postId,
                    PlayerViewCallback(myExoplayer)
                )
            }
            // Codes 4 and up are library tasks (see FeedRunnableLibraryTasks.kt, left out of the
            // build); no app code posts them.
            else -> {}
        }
    }
}
