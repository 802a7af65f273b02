package app.common

import android.content.Context
import app.podcast.PlayerController
import app.podcast.ResultCallback

/**
 * The podcast player's resume (PlayerActionClickListener makes it with kind 1, the only kind made): once the
 * podcasts' earlier work has run, the prepared podcast plays again and its notification shows so.
 */
class StatusCallback(private val context: Context, val kind: Int) : ResultCallback {
    override fun onSuccess() {
        PlayerController.setPlayWhenReady(true)
        PlayerController.updateNotification(context)
    }

    override fun onFailure() {
    }
}
