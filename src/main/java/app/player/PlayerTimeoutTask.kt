package app.player

import android.net.Uri
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.pellenex.freelivetv.movies.ui.OttMovieDetailsActivity
import com.pellenex.freelivetv.movies.ui.OttSeriesDetailsActivity
import com.pellenex.freelivetv.movies.ui.PlayEpisodeActivity
import com.pellenex.freelivetv.movies.ui.dbmovies.DbMovieActivity
import com.pellenex.freelivetv.movies.ui.dbpost.DbPostActivity
import com.pellenex.freelivetv.movies.ui.gameStream.TwitchGameActivity
import com.pellenex.freelivetv.movies.ui.gameStream.YtGameActivity2
import com.pellenex.freelivetv.movies.ui.livechannel.LiveChannelActivity
import app.feed.TaskRunnable.Companion.launchUrlSafely

/**
 * The detail screens' branches of app.feed.TaskRunnable (the delayed player tasks: after the
 * YouTube timeout, open the title in a tab; the episode page's control tweak), standing alone so
 * that these screens do not wait for the feed SDK's branches of that class. Same types.
 */
class PlayerTimeoutTask(val data: Any, val type: Int) : Runnable {

    override fun run() {

        when (this.type) {
            2 -> {
                val activity = this.data as OttMovieDetailsActivity
                activity.prepareViews()
                activity.loadData()
            }
            3 -> {
                val activity = this.data as OttSeriesDetailsActivity
                activity.prepareViews()
                activity.loadData()
            }
            4 -> {
                val activity = this.data as PlayEpisodeActivity
                activity.binding.webView.evaluateJavascript(
                    "document.getElementsByTagName('video')[0].setAttribute('controlslist', 'nofullscreen nodownload');",
                    null
                )
            }
            8 -> (this.data as DbMovieActivity).loadData()
            10 -> (this.data as DbPostActivity).loadData()
            20 -> {
                val activity = this.data as TwitchGameActivity
                // The flag allows one launch per activity. Queued handler callbacks are removed
                // first so they do not run after the tab opens.
                if (!activity.customTabOpened) {
                    activity.customTabOpened = true
                    activity.mHandler.removeCallbacksAndMessages(null)
                    val builder = CustomTabsIntent.Builder()
                    builder.setToolbarColor(ContextCompat.getColor(activity, 2131099785))
                    builder.setShowTitle(true)
                    builder.setStartAnimations(activity, android.R.anim.fade_in, android.R.anim.fade_out)
                    builder.setExitAnimations(activity, android.R.anim.fade_in, android.R.anim.fade_out)
                    val intent = builder.build()
                    try {
                        // A failed launch is only logged. The flag stays set, so this branch never
                        // tries again.
                        launchUrlSafely(intent, activity, Uri.parse(activity.url))
                    } catch (e: Exception) {
                        Log.e(activity.tag, "likeOrDislikeApi: " + e.message)
                        e.printStackTrace()
                    }
                }
            }
            21 -> (this.data as YtGameActivity2).loadData()
            26 -> (this.data as LiveChannelActivity).loadData()
        }
    }
}
