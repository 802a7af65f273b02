package app.moviesbygenre

import alerter.AlerterFactory
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.auth.ErrorType
import com.pellenex.freelivetv.R
import com.pellenex.freelivetv.movies.models.ott.PlatformGenre
import com.pellenex.freelivetv.movies.ui.moviesbygenre.SimilarOttMoviesByGenreActivity
import retrofit2.Response

// kind 0: error type, 1: movies response, otherwise: loaded page of movies
class SimilarOttMoviesObserver(private val activity: SimilarOttMoviesByGenreActivity, private val kind: Int) : Observer<Any?> {
        /**
         * Each instance handles only the kind it was built with, so value is cast by kind; a value
         * of the wrong type throws ClassCastException.
         */
        override fun onChanged(value: Any?) {
            when (kind) {
                0 -> {
                    val errorType = value as ErrorType
                    // Only network errors raise the alert, and none while hasLoaded is set;
                    // SimilarOttMoviesAlertListener sets and clears that flag.
                    if (errorType == ErrorType.NETWORK && !activity.hasLoaded) {
                        val alerter = AlerterFactory.create(activity)
                        alerter.v()
                        alerter.u()
                        alerter.s()
                        (alerter.c as M7.c_2?)?.setOnClickListener(SimilarOttMoviesClickListener(activity, 1))
                        alerter.t(10000L)
                        (alerter.c as M7.c_2?)?.setOnShowListener(SimilarOttMoviesAlertListener(activity))
                        alerter.t(10000L)
                        (alerter.c as M7.c_2?)?.`setOnHideListener$alerter_release`(SimilarOttMoviesAlertListener(activity))
                        alerter.w()
                    }
                }

                1 -> {
                    Log.e(activity.TAG, "movieResponseByGenre:")
                    val errorMessage = activity.moviesByGenreViewModel.errorMessage9
                    val ottMoviesResponse = activity.moviesByGenreViewModel.genreMoviesResponse
                    // A null response or null body throws inside the try and ends up as an empty
                    // error message instead of a code.
                    try {
                        if (ottMoviesResponse.value!!.isSuccessful){
                            activity.moviesByGenreViewModel.platformMoviesBody.k(ottMoviesResponse.value!!.body()!!)
                        }else {
                            // Only 500, 401 and 400 get fixed text; any other code, e.g. 404,
                            // becomes "Error fetching data 404".
                            when (ottMoviesResponse.value!!.code()) {
                                500 -> errorMessage.k("Internal Error")
                                401 -> errorMessage.k("Unauthorized request")
                                400 -> errorMessage.k("Bad Request")
                                else -> errorMessage.k("Error fetching data " + ottMoviesResponse.value!!.code())
                            }
                        }
                    } catch (exception: java.lang.Exception) {
                        errorMessage.k("")
                    }
                }

                else -> {
                    val list = value as List<PlatformGenre>
                    // Each page is appended to earlier pages, never replacing them, and then the
                    // whole adapter is refreshed.
                    activity.ottMovieList.addAll(list as ArrayList<PlatformGenre>)
                    activity.binding.progressBar.visibility = View.GONE
                    Log.e(activity.TAG, "ottMovByGenre:" + activity.ottMovieList.size)
                    activity.ottMoviesAdapter.notifyDataSetChanged()
                    // An empty page marks the end: no_media if nothing was ever loaded, otherwise
                    // end_of_movies.
                    if (list.size == 0) {
                        if (activity.ottMovieList.size == 0) {
                            activity.binding.subtitleText.text = activity.getString(R.string.no_media)
                        } else {
                            activity.binding.subtitleText.text = activity.getString(R.string.end_of_movies)
                        }
                        activity.isRefreshing = true
                        activity.binding.progressBar.visibility = View.GONE
                        activity.binding.subtitleText.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
