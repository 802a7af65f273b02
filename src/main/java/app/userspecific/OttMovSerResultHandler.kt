/*
 * Turns fetch results into screen state for UserOttMovSerActivity, and index chooses the work.
 * Index 0 ignores its argument and reads the view model's response LiveData; it publishes the body
 * to results on success, or a text to errorMessage otherwise. Any other index takes a list of
 * OttMovSeriesItem, appends it to the activity's list and refreshes the adapter. When that list is
 * empty, it marks the last page.
 */
package app.userspecific

import android.util.Log
import android.view.View
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.ottuserspecific.OttMovSeriesItem
import com.pellenex.freelivetv.movies.ui.userspecific.UserOttMovSerActivity

class OttMovSerResultHandler(
    private val activity: UserOttMovSerActivity,
    private val index: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {

            0 -> {
                Log.e(activity.TAG, "movieResponseByGenre:")

                val userSpecificMoviesScope = activity.userOttMovSerViewModel
                with(userSpecificMoviesScope) {

                    val errorData = errorMessage
                    val userSpecificMoviesModuleItems = results
                    val responseData = response

                    // Any exception, such as a !! on a missing response or body, leaves
                    // errorMessage empty, and OttMovSerObserver does not toast empty text.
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
                                    // OttMovSerObserver suppresses exactly this text, so both
                                    // strings must match.
                                    errorData.value = "Unauthorized request"
                                }
                                else -> {
                                    // Example: a 404 falls through to this branch and yields
                                    // "Error fetching data 404".
                                    errorData.value = "Error fetching data ${responseData.value!!.code()}"
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        errorData.value =  ""
                    }
                }
            }
            else -> {

                val movieList = p1 as ArrayList<OttMovSeriesItem>
                // Each call appends, so userMovieList accumulates every page loaded so far.
                activity.userMovieList.addAll(movieList)
                activity.binding.progressBar.visibility = View.GONE
                Log.e(activity.TAG, "movieResponseByGenre:" + activity.userMovieList.size)
                activity.ottMovSerViewAllAdapter.notifyDataSetChanged()

                //Check if we reach the end of the list
                if (movieList.size == 0) {

                    // An empty page ends paging. The subtitle shows no_data if nothing was ever
                    // loaded, such as when the first page is empty, and end_of_the_list otherwise.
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
