package app.podcast

import app.newsfeed.callbacks.PostDetailCallback2
import com.google.firebase.perf.metrics.Trace

/**
 * OnFirstDrawListener's two posts on a post page's first draw (app.feed.TaskRunnable's types 16
 * and 17, moved here verbatim): 16 restarts the page's time-spent trace, 17 removes the listener.
 */
class FirstDrawTask(target: Any, type: Int) : Runnable {
    val data: Any = target
    val type: Int = type

    override fun run() {
        when (this.type) {
            16 -> {
                val activity = (this.data as PostDetailCallback2).activity
                // The current trace is stopped before a new "NativePage-TimeSpent" trace starts
                // and is stored on the activity.
                activity.currentTrace.stop()
                val trace = Trace.create("NativePage-TimeSpent")
                trace.start()
                activity.timeSpentTrace = trace
            }
            17 -> {
                val onFirstDrawListener = this.data as OnFirstDrawListener
                val view = onFirstDrawListener.view
                // Removing a listener from an observer that is no longer alive throws
                // IllegalStateException.
                if (view.viewTreeObserver.isAlive) {
                    view.viewTreeObserver.removeOnDrawListener(onFirstDrawListener)
                }
            }
        }
    }
}
