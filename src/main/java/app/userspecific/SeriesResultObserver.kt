/*
 * Observes LiveData for the series screen, and listenerType picks one of four roles: show a
 * message string as a toast, raise a network alert, turn the raw response into list data or an
 * error text, or append a loaded page to the activity's list. The retry alert is built with
 * SeriesClickListener(activity, 1), which puts the current page back into the view model. It is
 * also given UserSpecificSeriesListener callbacks that set or clear activity.isLoading.
 */
package app.userspecific

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.alerts.AlerterFactory
import app.auth.ErrorType
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.userspecific.UserSpecificSeriesItem
import com.pellenex.freelivetv.movies.ui.userspecific.UserSpecificSeriesActivity
import retrofit2.Response

// Observer class to handle LiveData changes
class SeriesResultObserver(private val activity: UserSpecificSeriesActivity, private val listenerType: Int): Observer<Any?> {
    override fun onChanged(result: Any?) {
        when (listenerType) {
            0 -> {
                // Action for listenerType 0
                activity.searchQuery = result as String
                // Skips the empty string and the exact 401 text, both of which case 2 can write to
                // errorMessage.
                if(activity.searchQuery.isNotEmpty() && activity.searchQuery != "Unauthorized request"){
                    Toast.makeText(activity,activity.searchQuery,Toast.LENGTH_LONG).show()
                }
            }
            1 -> {
                //Alert
                // Handle error case using ErrorType
                val errorType = result as ErrorType
                // Alerts only for network errors and only while isLoading is false, so a second
                // alert is not raised while one is up.
                if(errorType == ErrorType.NETWORK && !activity.isLoading) {
                    val alert = AlerterFactory.create(activity)
                        .setMsg()
                        .setErrorTitle()
                        .setRetryText()
                         .setAlertClick(SeriesClickListener(activity,1))
                        .setAlertDuration(10000)
                        .setOnShowCallback(UserSpecificSeriesListener(activity))
                        .setAlertDuration(10000)
                        .setOnHideCallback(UserSpecificSeriesListener(activity))
                    // postToUi is called last, once every setter has run on the builder.
                    alert.postToUi()

                }

            }
            2 -> {
                // Action for listenerType 2
                Log.e(activity.TAG,"movieResponseByGenre:")
                val viewModel = activity.userSpecificSeriesViewModel
                try {
                    // A null response value or a null body throws on !!, and the catch below turns
                    // that into an empty errorMessage, which case 0 does not toast.
                    if(viewModel.seriesResponse.value!!.isSuccessful()) {
                        viewModel.userSeries.value = viewModel.seriesResponse.value!!.body()!!
                    }else {
                        // Handle different status codes and update the error message
                        when (viewModel.seriesResponse.value!!.code()) {
                            // Known codes map to fixed texts; any other code goes into the
                            // message, so 404 becomes "Error fetching data 404".
                            500 -> viewModel.errorMessage.value = "Internal Error"
                            400 -> viewModel.errorMessage.value = "Bad Request"
                            401 -> viewModel.errorMessage.value = "Unauthorized request"
                            else -> viewModel.errorMessage.value = "Error fetching data " + viewModel.seriesResponse.value!!.code()
                        }
                    }
                }catch (e: Exception){viewModel.errorMessage.value = "" }
            }
            else -> {
                // Default action
                val movies = result as ArrayList<UserSpecificSeriesItem>
                // Append new data to the existing list
                activity.userSeriesList.addAll(movies)
                // Update UI
                activity.binding.progressBar.visibility = View.GONE
                // The logged size is the running total after appending, not the size of this page.
                Log.e(activity.TAG,"movieResponseByGenre:${activity.userSeriesList.size}")
                // The whole adapter is refreshed after the append.
                activity.userSpecificSeriesAdapter.notifyDataSetChanged()
                // Handle empty state
                if (movies.size == 0) {
                    // An empty page means no more data. The text is "no movies" if nothing was
                    // ever loaded, and "all loaded" otherwise.
                    if (activity.userSeriesList.size == 0) { activity.binding.subtitleText.text = activity.getString(R.string.no_movies_available) }
                    else { activity.binding.subtitleText.text = activity.getString(R.string.all_movies_loaded)}
                    // Setting isLastPage stops later page loads once an empty page arrives.
                    activity.isLastPage = true // No more data to load, end of the list
                    activity.binding.progressBar.visibility = View.GONE
                    activity.binding.subtitleText.visibility = View.VISIBLE
                }
            }
        }
    }
}
