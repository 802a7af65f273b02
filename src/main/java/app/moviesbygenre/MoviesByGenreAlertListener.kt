package app.moviesbygenre

import com.pellenex.freelivetv.movies.ui.moviesbygenre.MoviesByGenreActivity

class MoviesByGenreAlertListener(
    private val activity: MoviesByGenreActivity,
    private val caseId: Int)
    : M7.d_2, M7.e {


    /**
     * Clears hasLoaded whatever the caseId, so the network alert may be shown again.
     */
    override fun a() {


        when(caseId) {

            0 -> {

                activity.hasLoaded = false

            } else -> {

                activity.hasLoaded = false

            }
        }
    }

    /**
     * While hasLoaded is true, the observer shows no further network alert.
     */
    override fun c() {


        when(caseId) {

            else -> {

                activity.hasLoaded = true

            }
        }
    }


}
