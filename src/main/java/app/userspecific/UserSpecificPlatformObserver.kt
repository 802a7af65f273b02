/*
 * Reacts to LiveData changes for UserSpecificPlatformActivity, with the role chosen by index.
 * Index 0 toasts an error message, and index 1 shows a retry alert on a network ErrorType. Index 2
 * ignores its value and turns the view model's response into results or an error message. Any
 * other index appends UserSpecificPlatformItem entries to the platform list; this branch sets no
 * end-of-list state and touches no progress bar.
 */
package app.userspecific

import com.tapadoo.alerter.Alerter
import com.pellenex.freelivetv.movies.R

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Observer
import com.pellenex.freelivetv.movies.models.userspecific.UserSpecificPlatformItem
import com.pellenex.freelivetv.movies.ui.userspecific.UserSpecificPlatformActivity
import app.auth.ErrorType

class UserSpecificPlatformObserver(
    private val activity: UserSpecificPlatformActivity,
    private val index: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (index) {
            0 -> {
                // The value must be a non-null String; empty text and the 401 message are stored
                // without a toast.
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
                            // Index 1 makes the click write pageSize into the view model's page
                            // LiveData.
                            setOnClickListener(
                                UserSpecificPlatformClickListener(
                                    activity,
                                    1
                                )
                            )
                            setDuration(10000L)
                            setOnShowListener(UserSpecificPlatformListener(activity))
                            setDuration(10000L)
                            setOnHideListener(UserSpecificPlatformListener(activity))
                            show()
                        }
                    }
                }
            }


            2 -> {
                // Publish the response body, or an error message for a failed request
                Log.e(activity.TAG, "movieResponseByGenre:")

                val userSpecificPlatformScope = activity.userSpecificPlatformViewModel
                with(userSpecificPlatformScope) {

                    val errorData = errorMessage
                    val userSpecificPlatformModuleItems = results
                    val responseData = response

                    try {
                        // The observed value is ignored; a null response or body throws at the !!
                        // and the catch turns it into an empty message.
                        if (responseData.value!!.isSuccessful) {
                            userSpecificPlatformModuleItems.value = responseData.value!!.body()!!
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
                                    // Observer index 0 suppresses exactly this text, so the
                                    // strings must match.
                                    errorData.value = "Unauthorized request"
                                }
                                else -> {
                                    // Example: a 403 yields "Error fetching data 403".
                                    errorData.value = "Error fetching data ${responseData.value!!.code()}"
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        errorData.value = ""
                    }
                }
            }

            else -> {

                // Expects an ArrayList of UserSpecificPlatformItem; the cast does not check
                // element types.
                val platformList = t as ArrayList<UserSpecificPlatformItem>
                // Platforms accumulate across calls, and the whole adapter is refreshed after each
                // append.
                activity.userPlatformList.addAll(platformList)
                Log.e(activity.TAG, "movieResponseByGenre:" + activity.userPlatformList.size)
                activity.userSpecificPlatformAdapter.notifyDataSetChanged()
            }
        }
    }
}
