package app.ott

import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivity

/**
 * Runs one of several deferred tasks on [target], selected by [type].
 */
class TaskRunnable(val target: Any, val type: Int) : Runnable {
    /**
     * Each branch casts target to the type it expects. A type paired with the wrong target throws
     * ClassCastException when run.
     */
    override fun run() {
        // Only the last branch is reached here: PostDetailsObserver posts TaskRunnable(activity, 29)
        // to open the post in a Custom Tab. (The library tasks that shared this class are not kept.)
        when (type) {
            else -> {
                (target as PostDetailsActivity).openInCustomTab()
            }
        }
    }
}
