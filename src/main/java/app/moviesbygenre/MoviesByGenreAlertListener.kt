/*
 * Alert callbacks that keep the activity's hasLoaded flag in step with the alert: true once an
 * alert shows and false once it hides, so the observer opens at most one retry alert at a time.
 */
package app.moviesbygenre

import com.tapadoo.alerter.OnHideAlertListener
import com.tapadoo.alerter.OnShowAlertListener

import com.pellenex.freelivetv.movies.ui.moviesbygenre.MoviesByGenreActivity

class MoviesByGenreAlertListener(
    private val activity: MoviesByGenreActivity,
    private val caseId: Int)
    : OnHideAlertListener, OnShowAlertListener {


    override fun onHide() {


        when(caseId) {

            0 -> {

                activity.hasLoaded = false

            } else -> {

                activity.hasLoaded = false

            }
        }
    }

    override fun onShow() {


        when(caseId) {

            else -> {

                activity.hasLoaded = true

            }
        }
    }


}
