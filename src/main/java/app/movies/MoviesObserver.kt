/*
 * Handles every LiveData update for the movies screen in one Observer, with the constructor's type
 * picking which branch reads the value. Each branch casts the incoming value to the type it
 * expects, hides the loading view if it is visible, and writes results back to the fragment or its
 * view model. Token updates start a reload through the view model. Response updates become screen
 * data or an error message, and list updates fill fragment state and register further observers.
 * Any type other than 0 to 5 treats the value as an ErrorType and may raise a retry alert.
 */
package app.movies

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.pellenex.freelivetv.movies.R
import com.tapadoo.alerter.Alerter
import com.pellenex.freelivetv.movies.models.Genre
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.ui.movies.MoviesFragment
import app.auth.ErrorType
import app.home.ActionClickListener
import retrofit2.Response

class MoviesObserver(val fragment: MoviesFragment, val type: Int) :
        Observer<Any?>{

    /**
     * Each branch casts without checking, so an instance must only observe LiveData that carries
     * the type its branch casts to; any other value throws.
     */
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                //TOKEN
                val tokenResponseObj = t as TokenResponse
                fragment.tokenResponse = tokenResponseObj
                // Both tokens are persisted before the reload below is triggered.
                fragment.getPrefUtil().putString("TOKEN", fragment.tokenResponse.access)
                fragment.getPrefUtil().putString("REFRESH_TOKEN", fragment.tokenResponse.refresh)
                fragment._binding!!.loadingView.visibility = View.VISIBLE
                // Setting loadState and flipping refreshing re-run the view model's switchMap
                // requests, and each run builds a new API client.
                fragment.moviesViewModel.loadState.value = 2
                fragment.moviesViewModel.toggleRefreshing()
            }

            1 -> {
                //ERROR
                val error = t as String
                if (fragment._binding!!.loadingView.visibility == View.VISIBLE) {
                    fragment._binding!!.loadingView.visibility = View.GONE
                }
                fragment.errorMsg = error
                // Empty messages and the unauthorized message are stored but not logged.
                if (error.isNotEmpty() && fragment.errorMsg != "Unauthorized request") {
                    Log.d(fragment.TAG, "Error Msg: " + fragment.errorMsg)
                }
            }

            2 -> {
                if (fragment._binding!!.loadingView.visibility == View.VISIBLE) {
                    fragment._binding!!.loadingView.visibility = View.GONE
                }
                val err = fragment.moviesViewModel.errorMessage8
                val homeRes = fragment.moviesViewModel.homeResponse
                // A null response or a null body on success lands in the catch and sets the
                // exception as the error.
                try {
                    // Example: a 404 response sets the error to "Error fetching data 404", and a
                    // 401 response sets "Unauthorized request".
                    if ((homeRes.value as Response<*>).isSuccessful) {
                        fragment.moviesViewModel.screenData.value = (homeRes.value as Response<*>).body()!!
                    } else {
                        when ((homeRes.value as Response<*>).code()) {
                            401 -> err.value = "Unauthorized request"
                            500 -> err.value = "Internal Error"
                            400 -> err.value = "Bad Request"
                            else -> err.value =
                                    "Error fetching data " + (homeRes.value as Response<*>).code()
                        }
                    }
                } catch (e: Exception) {
                    err.value = e.toString()
                }
            }

            3 -> {
                //MOVIES
                val itr = t as ArrayList<MoviesScreenModel>
                if (fragment._binding!!.loadingView.visibility == View.VISIBLE) {
                    fragment._binding!!.loadingView.visibility = View.GONE
                }
                // Both fields receive the same list reference, so a change made through one is
                // seen through the other.
                fragment.itr = itr
                fragment.itr2 = itr
                fragment.isMoviesLoaded = true
                fragment.isMoviesSetUp = true
                Log.d(fragment.TAG, "onViewCreated: set up true true")
                // The banner and movie observers are registered only after the list is in place.
                fragment.setObserverForBanners()
                fragment.setObserverForMovies()
            }

            4 -> {
                if (fragment._binding!!.loadingView.visibility == View.VISIBLE) {
                    fragment._binding!!.loadingView.visibility = View.GONE
                }
                val err = fragment.moviesViewModel.errorMessage8
                val gnr = fragment.moviesViewModel.genreResponse
                try {
                    // Same handling as the home response: a successful body goes to genreData, and
                    // any other code becomes an error message.
                    if ((gnr.value as Response<*>).isSuccessful) {
                        fragment.moviesViewModel.genreData.value =
                            (gnr.value as Response<*>).body()!!
                    } else {
                        when ((gnr.value as Response<*>).code()) {
                            401 -> err.value = "Unauthorized request"
                            500 -> err.value = "Internal Error"
                            400 -> err.value = "Bad Request"
                            else -> err.value =
                                    "Error fetching data " + (gnr.value as Response<*>).code()
                        }
                    }
                } catch (e: Exception) {
                    err.value = e.toString()
                }
            }

            5 -> {
                val genre = t as ArrayList<Genre>
                if (fragment._binding!!.loadingView.visibility == View.VISIBLE) {
                    fragment._binding!!.loadingView.visibility = View.GONE
                }
                // Genre names reach the adapter before the banner observer is registered.
                fragment.moviesAdapter.setGenreNameList(genre)
                fragment.isGenresLoaded = true
                Log.d(fragment.TAG, "onViewCreated: ")
                fragment.setObserverForBanners()
            }

            else -> {
                val error = t as ErrorType
                if (fragment._binding!!.loadingView.visibility == View.VISIBLE) {
                    fragment._binding!!.loadingView.visibility = View.GONE
                }


                // MoviesAlertListener keeps isAlertShown up to date, so further network errors
                // while an alert is on screen raise no second alert; other error types show
                // nothing.
                if (error == ErrorType.NETWORK
                    && !fragment.isAlertShown
                ){
                    val alerter = Alerter.create(fragment.requireActivity())
                    alerter.setTitle(R.string.alerter_error_title)
                    alerter.setText(R.string.alerter_retry_text)
                    alerter.setBackgroundColorRes(R.color.alerter_error)
                    alerter.setOnClickListener(
                        ActionClickListener(
                            fragment,
                            19
                        )
                    )
                    // 10_000L milliseconds keeps the alert up for ten seconds unless it is
                    // dismissed.
                    alerter.setDuration(10_000L)
                    alerter.setOnShowListener(MoviesAlertListener(fragment))
                    alerter.setDuration(10_000L)
                    // Show and hide use separate listener instances, but both write the same
                    // fragment flag.
                    alerter.setOnHideListener(MoviesAlertListener(fragment))
                    alerter.show()
                }
            }
        }
    }
}
