package app.sports

/**
 * The sports page's ad refresh of app.postdetails.callbacks.PostDetailsRunnable (type 5), standing
 * alone so that the page does not wait for the post and video screens that runnable serves.
 */
class SportsRefreshTask(val activity: Any?,
                        val type: Int,

) :Runnable {

    override fun run() {
        if (type == 5) {
            (activity as SportsFragment).loadContent()
        }
    }
}
