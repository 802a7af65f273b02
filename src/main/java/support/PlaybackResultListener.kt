package support

import app.podcast.LiveScoreListener

/** Told whether playback could start; also takes the live cricket score (LiveScoreListener). */
interface PlaybackResultListener : LiveScoreListener {
    fun onSuccess()

    fun onFailure()
}
