/*
 * Runs one deferred action chosen by an integer type code on an untyped target. Each branch casts
 * the target to the class it needs, such as an activity, fragment, stream, Intent, HandlerThread
 * or countdown task, and makes one call on it. The secondary constructor keeps only the Intent and
 * uses type 11 for notification routing.
 */
package app.postdetails.callbacks

import android.content.Intent
import android.os.HandlerThread
import delegates.FavouritesViewModel
import app.home.NotificationRouter
import app.navigation.RouteListener
import app.remote2.RemoteRepository
import app.sports.SportsFragment
import app.tasks.PendingAction
import com.google.android.material.carousel.CarouselLayoutManager
import com.pellenex.freelivetv.movies.TestActivity
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.tv.TvShowsFragment
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivity
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivityNew
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar
import java.io.ByteArrayInputStream

/**
 * The activity value must match the class its type expects. A mismatch throws ClassCastException
 * when run is called.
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
            // The countdown runs under the task's lock, and a task that has already finished is
            // left alone.
            synchronized(task.lock) {
                if (!task.finished) {
                    // The counter is decremented first and then checked. For example, 1 becomes 0
                    // and completes the task, while 0 becomes -1 and fails it with
                    // IllegalStateException.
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
            // The target must be a ByteArrayInputStream, and RemoteRepository.readStream reads it.
            RemoteRepository.readStream(activity as ByteArrayInputStream)
        }
        else if (type == 4) {
            val testActivity = activity as TestActivity
            // Runs JavaScript in the WebView that sets controlslist on the page's first video
            // element to "nofullscreen nodownload", which hides those controls.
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
        else if (type == 10) {
            (activity as HandlerThread).quit()
        }
        else if (type == 11) {
            val intent = activity as Intent
            // The "reels" route is tried only when routing to "explore" returns false.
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
        else {
            (activity as YouTubePlayerSeekBar).videoCurrentTimeTextView.setText("")
        }
    }
}
