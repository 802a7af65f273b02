package app.games

import com.pellenex.freelivetv.movies.ui.gameStream.ViewAllSpecificGamesActivity

/**
 * c() sets loaded to true and a() sets it back to false.
 */
class SpecificGamesAlertListener(val activity : ViewAllSpecificGamesActivity) :
        M7.e, M7.d_2 {

    override fun a() {
        activity.loaded = false

    }

    override fun c() {
        activity.loaded = true
    }


}
