package app.feed.video

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.calvetec.newsfeedsdk.apicalls.SocketCall

/**
 * Loads a post's video address (the first media of the post's details) for a player; the callback
 * gets it on the main thread. screen and kind say who asks ("Feeds" 0, "Reels" 1).
 */
object PostVideoLoader {

    /** Gets the video address of the post, null when it has none. */
    fun interface Callback {
        fun onVideoLoaded(url: String?)
    }

    @JvmStatic
    fun load(context: Context, screen: String, kind: Int, postId: String?, callback: Callback) {
        postId ?: return
        SocketCall.send("/api/v4/post-details", listOf("post_id", "screen"), listOf(postId, screen), { answer ->
            val post = answer.optJSONObject("response")?.optJSONObject("post")
            val media = post?.optJSONObject("content")?.optJSONArray("media_list")
            val url = if (media != null && media.length() > 0) media.optString(0) else null
            Handler(Looper.getMainLooper()).post { callback.onVideoLoaded(url) }
        })
    }
}
