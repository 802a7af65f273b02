/*
 * Observer whose type picks one of seven handlers for the series-by-genre screen. Types 2 and 5
 * turn the view model's raw HTTP response into either a result list or an error message. Type 3
 * and the default append results to the activity's lists and refresh the adapter. Type 0 shows
 * errors as toasts, and types 1 and 4 raise a retry alert on network errors. The alerts wire
 * SeriesByGenreClickListener and SeriesByGenreAlertListener back to the same activity, so retries
 * and the isPaging flag flow through those classes.
 */
package movies.seriesbygenre.callbacks

import app.alerts.AlerterFactory
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.auth.ErrorType
import com.pellenex.freelivetv.R
import com.pellenex.freelivetv.movies.models.Series
import com.pellenex.freelivetv.movies.models.ott.PlatformGenre
import com.pellenex.freelivetv.movies.ui.seriesbygenre.SeriesByGenreActivity

class SeriesByGenreObserver(
    private val activity: SeriesByGenreActivity,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                // The value must be a non-null String or the cast throws; empty text is still
                // stored in lastQuery but shows no toast, and "Unauthorized request" is also
                // suppressed.
                val error = t as String
                activity.lastQuery = error
                if (error.isNotEmpty()) {
                    if (activity.lastQuery != "Unauthorized request") {
                        Toast.makeText(activity, activity.lastQuery, Toast.LENGTH_LONG).show()
                    }
                }
            }
            1 -> {
                // Only a NETWORK error raises the alert, and not while activity.isPaging is set; a
                // null or any other error type does nothing.
                val errorType = t as ErrorType?
                if (errorType == ErrorType.NETWORK && !activity.isPaging) {
                    AlerterFactory.create(activity).apply {
                        setErrorTitle()
                        setRetryText()
                        setAlertColor()
                        // Tapping the alert uses click type 2, which falls into the listener's
                        // default branch and retries the single-genre page.
                        alertView.setOnClickListener(SeriesByGenreClickListener(activity, 2))
                        setAlertDuration(10000L)
                        alertView.setOnShowListener(SeriesByGenreAlertListener(activity, 3))
                        setAlertDuration(10000L)
                        alertView.setOnHideListener(SeriesByGenreAlertListener(activity, 0))
                        postToUi()
                    }
                }
            }
            2 -> {
                Log.e(activity.TAG, "movieResponseByGenre:")
                val viewModel = activity.seriesByGenreViewModel
                val errorMessage = viewModel.errorMessage
                val seriesResponse = viewModel.seriesResponse
                try {
                    // A null response value or null body throws inside the try, and the catch then
                    // sets errorMessage to empty text; the type 0 branch skips empty text.
                    if (seriesResponse.value!!.isSuccessful) {
                        viewModel.seriesList.value = seriesResponse.value!!.body()!!
                    } else {
                        // Codes 400, 401 and 500 map to fixed messages, and any other failure code
                        // is appended, so 404 gives "Error fetching data 404".
                        when (seriesResponse.value!!.code()) {
                            400 -> errorMessage.value = "Bad Request"
                            401 -> errorMessage.value = "Unauthorized request"
                            500 -> errorMessage.value = "Internal Error"
                            else -> errorMessage.value = "Error fetching data " + seriesResponse.value!!.code()
                        }
                    }
                } catch (e: Exception) {
                    errorMessage.value = ""
                }
            }
            3 -> {
                val list = t as List<Series>
                // The list must be an ArrayList or the cast throws ClassCastException; each page
                // is appended, so relatedSeriesList grows across pages.
                activity.relatedSeriesList.addAll(list as ArrayList<Series>)
                activity.binding.progressBar.visibility = View.INVISIBLE
                Log.e(activity.TAG, "movieResponseByGenre:${activity.relatedSeriesList.size}")
                activity.seriesByGenreAdapter.notifyDataSetChanged()
                // An empty page ends loading: if nothing was loaded at all the subtitle shows
                // none_found, and otherwise, for example an empty page after 40 earlier items, it
                // shows no_more_series.
                if (list.isEmpty()) {
                    if (activity.relatedSeriesList.size == 0) {
                        activity.binding.subtitleText.text = activity.getString(R.string.none_found)
                    } else {
                        activity.binding.subtitleText.text = activity.getString(R.string.no_more_series)
                    }
                    activity.hasMore = true
                    activity.binding.progressBar.visibility = View.INVISIBLE
                    activity.binding.subtitleText.visibility = View.VISIBLE
                }
            }
            4 -> {
                val errorType = t as ErrorType?
                if (errorType == ErrorType.NETWORK && !activity.isPaging) {
                    AlerterFactory.create(activity).apply {
                        setErrorTitle()
                        setRetryText()
                        setAlertColor()
                        // This retry uses click type 1, which reloads the platform series for the
                        // current page instead of the single genre.
                        alertView.setOnClickListener(SeriesByGenreClickListener(activity, 1))
                        setAlertDuration(10000L)
                        alertView.setOnShowListener(SeriesByGenreAlertListener(activity, 1))
                        setAlertDuration(10000L)
                        alertView.setOnHideListener(SeriesByGenreAlertListener(activity, 2))
                        postToUi()
                    }
                }
            }
            5 -> {
                Log.e(activity.TAG, "movieResponseByGenre:")
                val viewModel = activity.seriesByGenreViewModel
                val errorMessage = viewModel.errorMessage
                val movieResponse = viewModel.movieResponse
                try {
                    // Same mapping as the series branch, but movieResponse feeds movieList.
                    if (movieResponse.value!!.isSuccessful) {
                        viewModel.movieList.value = movieResponse.value!!.body()!!
                    } else {
                        when (movieResponse.value!!.code()) {
                            400 -> errorMessage.value = "Bad Request"
                            401 -> errorMessage.value = "Unauthorized request"
                            500 -> errorMessage.value = "Internal Error"
                            else -> errorMessage.value = "Error fetching data " + movieResponse.value!!.code()
                        }
                    }
                } catch (e: Exception) {
                    errorMessage.value = ""
                }
            }
            else -> {
                val list = t as List<PlatformGenre>
                // Platform results are appended to ottSeriesList and shown through
                // ottSeriesAdapter, with the same empty-page handling as type 3.
                activity.ottSeriesList.addAll(list as ArrayList<PlatformGenre>)
                activity.binding.progressBar.visibility = View.INVISIBLE
                Log.e(activity.TAG, "ottMovByGenre:${activity.ottSeriesList.size}")
                activity.ottSeriesAdapter.notifyDataSetChanged()
                if (list.isEmpty()) {
                    if (activity.ottSeriesList.size == 0) {
                        activity.binding.subtitleText.text = activity.getString(R.string.none_found)
                    } else {
                        activity.binding.subtitleText.text = activity.getString(R.string.no_more_series)
                    }
                    activity.hasMore = true
                    activity.binding.progressBar.visibility = View.INVISIBLE
                    activity.binding.subtitleText.visibility = View.VISIBLE
                }
            }
        }
    }
}
