/*
 * Reacts to LiveData changes for UserSpecificMoviesActivity, with one observer class serving four
 * roles chosen by index. Index 0 toasts an error message, and index 1 shows a retry alert on a
 * network ErrorType. Index 2 ignores its value and converts the view model's response into results
 * or an error message. Any other index appends a page of UserSpecificMovieItem to the list.
 */
package app.userspecific

import com.tapadoo.alerter.Alerter

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.userspecific.UserSpecificMovieItem
import com.pellenex.freelivetv.movies.ui.userspecific.UserSpecificMoviesActivity
import app.auth.ErrorType

class UserSpecificMoviesObserver(private val activity: UserSpecificMoviesActivity,
                          private val index: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(index) {
            0 -> {
                // The value must be a non-null String, because the cast throws otherwise; empty
                // text and the 401 message are stored without a toast.
                activity.searchQuery = t as String
                if (activity.searchQuery!!.isNotEmpty() && activity.searchQuery != "Unauthorized request") {
                    Toast.makeText(activity, activity.searchQuery, Toast.LENGTH_LONG).show()
                }
            }

            1 -> {
                if (t as ErrorType? == ErrorType.NETWORK) {
                    // Network error: show an alert whose click retries the current page
                    if (!activity.isLoading) {
                        val alerter = Alerter.create(activity)

                        with(alerter) {
                            setTitle(R.string.alerter_error_title)
                            setText(R.string.alerter_retry_text)
                            setBackgroundColorRes(R.color.alerter_error)
                            setOnClickListener(UserSpecificMoviesClickListener(activity, 1))
                            setDuration(10000L)
                            setOnShowListener(UserSpecificMoviesAlertListener(activity))
                            setDuration(10000L)
                            setOnHideListener(UserSpecificMoviesAlertListener(activity))
                            show()
                        }
                    }
                }
            }


            2 -> {
                // Publish the response body, or an error message for a failed request
                Log.e(activity.TAG, "movieResponseByGenre:")

                // The observed value is ignored and response is read from the view model instead;
                // a null there throws at the !! and ends in the catch.
                val userSpecificMoviesScope = activity.userSpecificMoviesViewModel
                with(userSpecificMoviesScope) {

                    val errorData = errorMessage
                    val userSpecificMoviesModuleItems = results
                    val responseData = response

                    try {
                        if (responseData.value!!.isSuccessful) {
                            userSpecificMoviesModuleItems.value = responseData.value!!.body()!!
                        } else {
                            when (responseData.value!!.code()) {
                                400 -> {
                                    errorData.value = "Bad Request"
                                }

                                500 -> {
                                    errorData.value = "Internal Error"
                                }
                                401 ->
                                // Handle unauthorized request
                                {
                                    // Observer index 0 suppresses exactly this text, so the two
                                    // strings must match.
                                    errorData.value = "Unauthorized request"
                                }
                                else -> {
                                    // Example: a 503 matches no case and yields "Error fetching
                                    // data 503".
                                    errorData.value = "Error fetching data ${responseData.value!!.code()}"
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        // An empty message is set on any failure, including a null body, and index
                        // 0 stores it without a toast.
                        errorData.value =  ""
                    }
                }
            }

            else -> {

                val movieList = t as ArrayList<UserSpecificMovieItem>
                // Each page is appended, so the list grows across calls and the whole adapter is
                // refreshed.
                activity.userMovieList.addAll(movieList)
                activity.binding.progressBar.visibility = View.GONE
                Log.e(activity.TAG, "movieResponseByGenre:" + activity.userMovieList.size)
                activity.userSpecificMoviesAdapter.notifyDataSetChanged()

                //Check if we reach the end of the list
                if (movieList.size == 0) {

                    // An empty page ends paging. The subtitle shows no_data when nothing was ever
                    // loaded, for example when the first page is empty, and end_of_the_list
                    // otherwise.
                    if (activity.userMovieList.size == 0) {
                            activity.binding.subtitleText.text = activity.getString(R.string.no_data)
                    } else {
                        activity.binding.subtitleText.text =
                            activity.getString(R.string.end_of_the_list)
                    }

                    activity.isLastPage = true
                    activity.binding.progressBar.visibility = View.GONE
                    activity.binding.subtitleText.visibility = View.VISIBLE
                }

            }
        }
    }
}
