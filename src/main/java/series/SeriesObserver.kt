/*
 * Routes the popular series screen's LiveData values to the activity, with each instance handling
 * the one stream that kind chooses. Depending on kind, it stores tokens in the session, toasts
 * messages, turns a page response into either the view model's series value or an error message,
 * or appends a delivered page to the list.
 */
package series

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.Series
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.ui.popularseries.PopularSeriesActivity
import retrofit2.Response

/**
 * Observer of the popular series screen; [kind] picks the stream: 0 a token, 1 messages, 2 a page's
 * response, 3 the page's series.
 */
class SeriesObserver(private val activity: PopularSeriesActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val viewModel = activity.seriesByGenreViewModel
        when (kind) {
            0 -> {
                val token = value as TokenResponse
                activity.tokenResponse = token
                activity.sessionManager.putString("TOKEN", token.access)
                activity.sessionManager.putString("REFRESH_TOKEN", token.refresh)
            }
            1 -> {
                // "Unauthorized request" is the text kind 2 sets for a 401, so no toast appears
                // for it. An empty message, which kind 2 sets when its handling throws, is skipped
                // too.
                val message = value as String?
                if (!message.isNullOrEmpty() && message != "Unauthorized request") {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                }
            }
            2 -> {
                try {
                    val response = value as Response<*>
                    if (response.isSuccessful) {
                        // body()!! throws on a successful response that has no body; the catch
                        // below then sets an empty error message, for which kind 1 shows no toast.
                        viewModel.seriesFailure.value = response.body()!!
                    } else {
                        // For example, a 404 becomes "Error fetching data 404".
                        viewModel.errorMessage.value = when (response.code()) {
                            400 -> "Bad Request"
                            401 -> "Unauthorized request"
                            500 -> "Internal Error"
                            else -> "Error fetching data " + response.code()
                        }
                    }
                } catch (e: Exception) {
                    viewModel.errorMessage.value = ""
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val page = value as List<Series>
                // Pages are appended, so the list holds every page loaded so far, and
                // notifyDataSetChanged redraws all of it.
                activity.relatedSeriesList.addAll(page)
                activity.binding.progressBar.visibility = View.INVISIBLE
                activity.adapter.notifyDataSetChanged()
                // An empty page ends the list: "none found" when nothing came at all.
                if (page.isEmpty()) {
                    activity.binding.titleText.text = activity.getString(
                        if (activity.relatedSeriesList.isEmpty()) R.string.none_found else R.string.no_more_series
                    )
                    activity.isFirstLoad = true
                }
            }
        }
    }
}
