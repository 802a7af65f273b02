package app.games

import com.pellenex.freelivetv.movies.ui.gameStream.ViewAllLatestGamesActivity

/**
 * c() marks loading and a() clears it, so no second network alert opens while one is shown.
 */
class LatestGamesAlertListener(val activity : ViewAllLatestGamesActivity) :
        M7.e, M7.d_2 {

    override fun a() {
        activity.isLoading = false

    }

    override fun c() {
        activity.isLoading = true
    }


}
