package common

import com.google.android.exoplayer2.ui.PlayerView

/** A screen that streams video with an ExoPlayer view. */
interface StreamScreen {
    val binding: Views

    interface Views {
        val videoView: PlayerView
    }
}
