/*
 * Handles LiveData updates for the similar-movies-by-genre screen, and the constructor's kind
 * picks one of three roles, so each role needs its own instance on the matching LiveData. Kind 0
 * raises a network-error alert whose show and hide events toggle the activity's hasLoaded flag.
 * Kind 1 turns the Retrofit response held by the view model into either a body or an error
 * message. Any other kind appends a delivered page to the activity's list and updates the adapter,
 * spinner and footer text. All state is kept on the activity and its view model.
 */
package app.moviesbygenre

import com.tapadoo.alerter.Alerter
import com.pellenex.freelivetv.movies.R

import app.alerts.AlerterFactory
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.auth.ErrorType
import com.pellenex.freelivetv.movies.models.ott.PlatformGenre
import com.pellenex.freelivetv.movies.ui.moviesbygenre.SimilarOttMoviesByGenreActivity
import retrofit2.Response

// kind 0: error type, 1: movies response, otherwise: loaded page of movies
class SimilarOttMoviesObserver(private val activity: SimilarOttMoviesByGenreActivity, private val kind: Int) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            when (kind) {
                0 -> {
                    val errorType = value as ErrorType
                    // hasLoaded is true only while an alert from this code is showing, so this
                    // check stops a second alert from stacking over a visible one.
                    if (errorType == ErrorType.NETWORK && !activity.hasLoaded) {
                        val alerter = Alerter.create(activity)
                        alerter.setTitle(R.string.alerter_error_title)
                        alerter.setText(R.string.alerter_retry_text)
                        alerter.setBackgroundColorRes(R.color.alerter_error)
                        alerter.setOnClickListener(SimilarOttMoviesClickListener(activity, 1))
                        alerter.setDuration(10000L)
                        alerter.setOnShowListener(SimilarOttMoviesAlertListener(activity))
                        alerter.setDuration(10000L)
                        alerter.setOnHideListener(SimilarOttMoviesAlertListener(activity))
                        alerter.show()
                    }
                }

                1 -> {
                    Log.e(activity.TAG, "movieResponseByGenre:")
                    val errorMessage = activity.moviesByGenreViewModel.errorMessage9
                    val ottMoviesResponse = activity.moviesByGenreViewModel.ottMoviesResponse
                    try {
                        // The response is read from the view model, not from value; a null
                        // response or null body throws at !! and lands in the catch below.
                        if (ottMoviesResponse.value!!.isSuccessful){
                            activity.moviesByGenreViewModel.genreMoviesBody.value = ottMoviesResponse.value!!.body()!!
                        }else {
                            // Example: a 404 response is not one of the listed codes, so it gives
                            // "Error fetching data 404".
                            when (ottMoviesResponse.value!!.code()) {
                                500 -> errorMessage.value = "Internal Error"
                                401 -> errorMessage.value = "Unauthorized request"
                                400 -> errorMessage.value = "Bad Request"
                                else -> errorMessage.value = "Error fetching data " + ottMoviesResponse.value!!.code()
                            }
                        }
                    } catch (exception: java.lang.Exception) {
                        // Any exception here, including those from the !! unwraps above, leaves
                        // errorMessage set to an empty string.
                        errorMessage.value = ""
                    }
                }

                else -> {
                    val list = value as List<PlatformGenre>
                    activity.ottMovieList.addAll(list as ArrayList<PlatformGenre>)
                    activity.binding.progressBar.visibility = View.GONE
                    Log.e(activity.TAG, "ottMovByGenre:" + activity.ottMovieList.size)
                    activity.ottMoviesAdapter.notifyDataSetChanged()
                    // The size checks run after addAll, so ottMovieList already holds every
                    // earlier page. An empty first page gives no_media, while an empty page after
                    // 40 items gives end_of_movies.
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
