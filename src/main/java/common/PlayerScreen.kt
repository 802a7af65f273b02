package common

import com.google.android.exoplayer2.ui.PlayerView

/** A screen that plays with an ExoPlayer view. */
interface PlayerScreen {
    val binding: Views

    interface Views {
        val playerView: PlayerView
    }
}
