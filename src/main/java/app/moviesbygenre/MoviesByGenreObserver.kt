/*
 * A single LiveData observer class whose caseId decides how each emitted value is handled for the
 * movies-by-genre screen. The network-error cases open a retry alert wired to
 * MoviesByGenreClickListener and MoviesByGenreAlertListener, and they share the activity's
 * hasLoaded flag with those listeners. The response cases move a successful body into a body
 * LiveData or write an error text to errorMessage9, and the message case turns that text into a
 * toast. The list cases append a page to the activity's list, refresh the adapter and show a
 * subtitle when a page comes back empty.
 */
package app.moviesbygenre

import com.tapadoo.alerter.Alerter
import com.pellenex.freelivetv.movies.R

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.auth.ErrorType
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.models.ott.PlatformGenre
import com.pellenex.freelivetv.movies.ui.moviesbygenre.MoviesByGenreActivity
import retrofit2.Response

class MoviesByGenreObserver(
    private val activity: MoviesByGenreActivity,
    private val caseId: Int
) : Observer<Any?> {

    /**
     * The value is cast to the type each case expects. A value of another type throws, and so does
     * null, because every cast is to a non-null type.
     */
    override fun onChanged(it: Any?) {

        when(caseId) {


            0 -> {

                val errorType = it as ErrorType


                // Only network errors raise an alert; any other ErrorType is ignored here.
                if (errorType == ErrorType.NETWORK) {

                    // only show the alert while none is showing
                    if (!activity.hasLoaded) {

                        // network error alert, clicking it retries the request
                        Alerter.create(activity).run {
                            setTitle(R.string.alerter_error_title)
                            setText(R.string.alerter_retry_text)
                            setBackgroundColorRes(R.color.alerter_error)
                            // Clicking the alert runs the click listener's default branch, which
                            // sends the platform page request again.
                            setOnClickListener(MoviesByGenreClickListener(activity, 2))
                            setDuration(Toast.LENGTH_LONG * 10_000L)
                            // Showing the alert sets hasLoaded to true, which blocks a second
                            // alert until onHide resets it.
                            setOnShowListener(MoviesByGenreAlertListener(activity, 3))
                            setDuration(Toast.LENGTH_LONG * 10_000L)
                            setOnHideListener(MoviesByGenreAlertListener(activity, 0))
                            show()
                        }
                    }

                }
            }

            1 -> {

                // The branch below reads platformMoviesResponse from the view model rather than
                // this cast value.
                val movieResponseByGenre = it as Response<*>

                Log.e(activity.TAG,  "movieResponseByGenre:")


                activity.moviesByGenreViewModel.run {

                    val completeThimbResponse = errorMessage9
                    val moviesResponse7 = platformMoviesResponse

                    // Any exception, including a null response or body reaching a !! assertion,
                    // leaves an empty message, and case 3 shows no toast for an empty message.
                    try {

                        when {

                            // A successful response hands its body to platformMoviesBody.
                            moviesResponse7.value!!.isSuccessful -> platformMoviesBody.value = moviesResponse7.value!!.body()!!

                            // error codes "400, 401, 500" and others
                            else -> {

                                // Non-success codes become readable texts; for example, a 404
                                // gives "Error fetching data 404".
                                when (moviesResponse7.value!!.code()) {

                                    500 -> completeThimbResponse.value = "Internal Error"
                                    // Case 3 matches this exact text, so an unauthorized request
                                    // produces no toast.
                                    401 -> completeThimbResponse.value = "Unauthorized request"
                                    400 -> completeThimbResponse.value = "Bad Request"

                                    // return regular error messages
                                    else -> {

                                        completeThimbResponse.value = "Error fetching data " + moviesResponse7.value!!.code()

                                    }
                                }
                            }
                        }

                    } catch (exception: Exception) {


                        completeThimbResponse.value = ""
                    }
                }
            }

            2 -> {

                // Each emission is one page, and appending it keeps the earlier pages in
                // ottMovieList.
                val movieListByGenre = it as ArrayList<PlatformGenre>

                // append new data into the existing ott movie list
                activity.ottMovieList.addAll(movieListByGenre)


                activity.binding.run {

                    progressBar.visibility = View.INVISIBLE

                    Log.e(activity.TAG,  "ottMovByGenre:" + activity.ottMovieList.size)

                    activity.ottMoviesAdapter.notifyDataSetChanged()


                    // An empty page marks the end. With nothing loaded at all, the subtitle says
                    // that no movies are available; otherwise, for example with 20 items already
                    // listed, it says this is the last page.
                    if (movieListByGenre.size == 0) {

                        if (activity.ottMovieList.size == 0) subtitleText.text = activity.getString(R.string.no_genre_movies_available)
                        else subtitleText.text = activity.getString(R.string.last_page)

                        // isRefreshing is set to true only on this end-of-list path.
                        activity.isRefreshing = true
                        progressBar.visibility = View.INVISIBLE
                        subtitleText.visibility = View.VISIBLE
                    }

                }

            }

            // error messages
            3  -> {


                val message = it as String

                // The message is stored in the activity's searchQuery field, and the checks below
                // read it back from there.
                activity.searchQuery = message

                // no toast for empty messages or unauthorized requests
                if (activity.searchQuery.isNotEmpty() && activity.searchQuery != "Unauthorized request") {

                    Toast.makeText(activity,activity.searchQuery, Toast.LENGTH_LONG).show()

                }
            }


            4 -> {

                val errorType = it as ErrorType


                if (errorType == ErrorType.NETWORK) {

                    // only show the alert while none is showing
                    if (!activity.hasLoaded) {

                        // network error alert, clicking it retries the request
                        Alerter.create(activity).run {
                            setTitle(R.string.alerter_error_title)
                            setText(R.string.alerter_retry_text)
                            setBackgroundColorRes(R.color.alerter_error)
                            // This is the same alert as case 0, but a click retries the genre page
                            // through click listener case 1. Both listener objects still set
                            // hasLoaded to true on show and to false on hide.
                            setOnClickListener(MoviesByGenreClickListener(activity, 1))
                            setDuration(Toast.LENGTH_LONG * 10_000L)
                            setOnShowListener(MoviesByGenreAlertListener(activity, 1))
                            setDuration(Toast.LENGTH_LONG * 10_000L)
                            setOnHideListener(MoviesByGenreAlertListener(activity, 2))
                            show()
                        }
                    }

                }
            }


            5 -> {

                // This mirrors case 1 for the genre stream: genreMoviesResponse feeds
                // genreMoviesBody, and errors go to the same errorMessage9 that case 1 writes.
                val movieResponseByGenre = it as Response<*>

                Log.e(activity.TAG,  "movieResponseByGenre:")


                activity.moviesByGenreViewModel.run {

                    val errorMessage = errorMessage9
                    val genreResponse = genreMoviesResponse

                    try {

                        when {

                            genreResponse.value!!.isSuccessful -> genreMoviesBody.value = genreResponse.value!!.body()!!

                            // error codes "400, 401, 500" and others
                            else -> {

                                when (genreResponse.value!!.code()) {

                                    500 -> errorMessage.value = "Internal Error"
                                    401 -> errorMessage.value = "Unauthorized request"
                                    400 -> errorMessage.value = "Bad Request"

                                    // return regular error messages
                                    else -> {

                                        errorMessage.value = "Error fetching data " + genreResponse.value!!.code()

                                    }
                                }
                            }
                        }

                    } catch (exception: Exception) {


                        errorMessage.value = ""
                    }
                }
            }


            else -> {
                // This is the fallback for any caseId not listed above. A page of Movie objects is
                // appended to relatedMoviesList and shown through moviesAdapter, with the same
                // empty-page handling as case 2.
                val movieListByGenre = it as ArrayList<Movie>

                // append new data into existing relatedMoviesList
                activity.relatedMoviesList.addAll(movieListByGenre)


                activity.binding.run {

                    progressBar.visibility = View.INVISIBLE

                    Log.e(activity.TAG,  "movieResponseByGenre:" + activity.relatedMoviesList.size)

                    activity.moviesAdapter.notifyDataSetChanged()


                    if (movieListByGenre.size == 0) {

                        if (activity.relatedMoviesList.size == 0) subtitleText.text = activity.getString(R.string.no_genre_movies_available)
                        else subtitleText.text = activity.getString(R.string.last_page)

                        activity.isRefreshing = true
                        progressBar.visibility = View.INVISIBLE
                        subtitleText.visibility = View.VISIBLE
                    }

                }

            }
        }
    }
}
