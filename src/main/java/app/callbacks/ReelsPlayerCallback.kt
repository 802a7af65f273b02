package app.callbacks

import com.google.android.exoplayer2.ui.StyledPlayerView

/** A feed of video posts: a post's video ended after videoDuration, or a YouTube post was cued in its player view. */
interface ReelsPlayerCallback {
    fun onVideoEnded(index: Int, videoDuration: Long)

    fun onYoutubeCue(styledPlayerView: StyledPlayerView, amountWatched: Int, url: String)
}
