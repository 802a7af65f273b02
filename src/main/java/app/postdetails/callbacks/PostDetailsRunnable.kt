package app.postdetails.callbacks

import android.app.Activity
import android.content.Intent
import android.os.HandlerThread
import androidx.appcompat.widget.AppCompatImageView
import delegates.FavouritesViewModel
import app.feed.ItemChangeListener
import app.feed.callbacks.AppState
import app.home.NotificationRouter
import app.navigation.RouteListener
import app.remote2.RemoteRepository
import app.sports.SportsFragment
import app.tasks.PendingAction
import com.calvetec.newsfeedsdk.activity.CryptoCoinDetailsActivity
import com.calvetec.newsfeedsdk.activity.FeedInterestsActivity
import com.calvetec.newsfeedsdk.activity.FeedLanguageActivity
import com.calvetec.newsfeedsdk.activity.ReelsActivity
import com.calvetec.newsfeedsdk.activity.WebActivity
import com.google.android.material.carousel.CarouselLayoutManager
import com.pellenex.freelivetv.movies.TestActivity
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.tv.TvShowsFragment
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivity
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivityNew
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar
import im.delight.android.webview.AdvancedWebView
import java.io.ByteArrayInputStream

/**
 * What activity holds depends on type, and each branch casts it, so a mismatched pair throws
 * ClassCastException when run. Types without their own branch fall through to the seek bar cast at
 * the end.
 */
class PostDetailsRunnable(val activity: Any?,
                          val type: Int,

) :Runnable {

    // Only the intent is kept; the router and listener are not used here
    constructor(router: NotificationRouter, intent: Intent, listener: RouteListener) : this(intent, 11)

    override fun run() {
        if (type == 0) {
            (activity as PostDetailsActivityNew).run {
                    openPlatformVideo()

            }
        }
        else if (type == 1) {
            val task = activity as FavouritesViewModel
            // Each run counts one arrival down under the lock, and a run after finished is set has
            // no effect. Example: with remaining at 2, the first run leaves 1 and the second
            // reaches 0 and completes. A run that takes it below zero fails the task.
            synchronized(task.lock) {
                if (!task.finished) {
                    val remaining = --task.remaining
                    if (remaining <= 0L) {
                        if (remaining < 0L) {
                            task.fail(IllegalStateException())
                        } else {
                            task.complete()
                        }
                    }
                }
            }
        }
        else if (type == 2) {
            RemoteRepository.readStream(activity as ByteArrayInputStream)
        }
        else if (type == 3) {
            (activity as AppState).update()
        }
        else if (type == 4) {
            val testActivity = activity as TestActivity
            // Sets controlslist on the first video element of the page to hide the fullscreen and
            // download controls. The script's result is ignored.
            testActivity.binding.webView.evaluateJavascript("document.getElementsByTagName('video')[0].setAttribute('controlslist', 'nofullscreen nodownload');",
                null)
        }
        else if (type == 5) {
            (activity as SportsFragment).loadContent()
        }
        else if (type == 6) {
            (activity as TvShowsFragment).loadContent()
        }
        else if (type == 7) {
            (activity as ElmeVoActivity).openPlatformVideo()
        }
        else if (type == 8) {
            (activity as ElmeVoActivityNew).openPlatformVideo()
        }
        else if (type == 9) {
            (activity as ItemChangeListener).onItemChanged()
        }
        else if (type == 10) {
            (activity as HandlerThread).quit()
        }
        else if (type == 11) {
            val intent = activity as Intent
            // The explore route is tried first, and reels is tried only when explore returns
            // false.
            if (!NotificationRouter.route(intent, "explore")) {
                NotificationRouter.route(intent, "reels")
            }
        }
        else if (type == 12) {
            (activity as PendingAction).perform()
        }
        else if (type == 13) {
            (activity as CarouselLayoutManager).requestLayout()
        }
        else if (type == 14) {
            val coinDetails = activity as CryptoCoinDetailsActivity
            val binding = coinDetails.binding!!
            (binding.imageView as AppCompatImageView).isEnabled = true
        }
        else if (type == 15) {
            val feedInterests: Activity = activity as FeedInterestsActivity
            // The result is set before finish so the caller receives RESULT_OK.
            feedInterests.setResult(Activity.RESULT_OK)
            feedInterests.finish()
        }
        else if (type == 16) {
            val feedLanguage: Activity = activity as FeedLanguageActivity
            feedLanguage.setResult(Activity.RESULT_OK)
            feedLanguage.finish()
        }
        else if (type == 17) {
            val reels = activity as ReelsActivity
            reels.scrollToReel(reels.currentPosition, true)
        }
        else if (type == 18) {
            val webActivity = activity as WebActivity
            val binding = webActivity.binding
            // A missing binding or web view makes this branch do nothing.
            if (binding != null) {
                val view = binding.webView as AdvancedWebView?
                if (view != null) {
                    view.loadUrl("https://www.instagram.com")
                }
            }
        }
        else {
            (activity as YouTubePlayerSeekBar).videoCurrentTimeTextView.setText("")
        }
    }
}
