package app.userspecific

import com.pellenex.freelivetv.movies.ui.userspecific.UserSpecificMoviesActivity

class UserSpecificMoviesAlertListener(private val activity: UserSpecificMoviesActivity) : M7.e, M7.d_2 {
    /**
     * The two callbacks toggle isLoading, which the observer checks before building another alert.
     */
    override fun a() {
        activity.isLoading = false
    }

    override fun c() {
        activity.isLoading = true
    }
}
