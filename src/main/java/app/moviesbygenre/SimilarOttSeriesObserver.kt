package app.moviesbygenre

import alerter.AlerterFactory
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.auth.ErrorType
import com.pellenex.freelivetv.R
import com.pellenex.freelivetv.movies.models.ott.PlatformGenre
import com.pellenex.freelivetv.movies.ui.moviesbygenre.SimilarOttSeriesByGenreActivity
import retrofit2.Response

// kind 0: error type, 1: series response, otherwise: loaded page of series
class SimilarOttSeriesObserver(private val activity: SimilarOttSeriesByGenreActivity, private val kind: Int) : Observer<Any?> {
        /**
         * Each instance handles only the kind it was built with, so value is cast by kind; a value
         * of the wrong type throws ClassCastException.
         */
        override fun onChanged(value: Any?) {
            when (kind) {
                0 -> {
                    val errorType = value as ErrorType
                    // Only network errors raise the alert, and none while hasLoaded is set;
                    // SimilarOttSeriesAlertListener sets and clears that flag.
                    if (errorType == ErrorType.NETWORK && !activity.hasLoaded) {
                        val alerter = AlerterFactory.create(activity)
                        alerter.v()
                        alerter.u()
                        alerter.s()
                        (alerter.c as M7.c_2?)?.setOnClickListener(SimilarOttSeriesClickListener(activity, 1))
                        alerter.t(10000L)
                        (alerter.c as M7.c_2?)?.setOnShowListener(SimilarOttSeriesAlertListener(activity))
                        alerter.t(10000L)
                        (alerter.c as M7.c_2?)?.`setOnHideListener$alerter_release`(SimilarOttSeriesAlertListener(activity))
                        alerter.w()
                    }
                }

                1 -> {
                    val errorMessage = activity.seriesByGenreViewModel.errorMessage
                    val ottSeriesResponse = activity.seriesByGenreViewModel.seriesResponse
                    // A null response or null body throws inside the try and ends up as an empty
                    // error message instead of a code.
                    try {
                        if (ottSeriesResponse.value!!.isSuccessful){
                            activity.seriesByGenreViewModel.loading.k(ottSeriesResponse.value!!.body()!!)
                        }else {
                            // Only 500, 401 and 400 get fixed text; any other code, e.g. 404,
                            // becomes "Error fetching data 404".
                            when (ottSeriesResponse.value!!.code()) {
                                500 -> errorMessage.k("Internal Error")
                                401 -> errorMessage.k("Unauthorized request")
                                400 -> errorMessage.k("Bad Request")
                                else -> errorMessage.k("Error fetching data " + ottSeriesResponse.value!!.code())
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
                    activity.ottSeriesList.addAll(list as ArrayList<PlatformGenre>)
                    activity.binding.progressBar.visibility = View.GONE
                    Log.e(activity.TAG, "ottMovByGenre:" + activity.ottSeriesList.size)
                    activity.ottSeriesAdapter.notifyDataSetChanged()
                    // An empty page marks the end: no_media if nothing was ever loaded, otherwise
                    // end_of_movies.
                    if (list.size == 0) {
                        if (activity.ottSeriesList.size == 0) {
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
