/*
 * Routes the latest-games screen's LiveData updates by mode and casts each value to the type that
 * mode expects. Mode 2 turns the view model's mediatorData response into either a body for
 * resultData or an error string for pendingData. Mode 0 toasts message strings, and mode 1 raises
 * a network retry alert. Any other mode appends a loaded page to the activity's list and refreshes
 * its adapter.
 */
package app.games

import com.pellenex.freelivetv.movies.R
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Observer
import app.alerts.AlerterFactory
import app.auth.ErrorType
import com.pellenex.freelivetv.movies.models.game.gamesViewAll.latestGames.LatestStreamViewAllItem
import com.pellenex.freelivetv.movies.ui.gameStream.ViewAllLatestGamesActivity
import java.util.ArrayList
import retrofit2.Response

class LatestGamesObserver(val activity : ViewAllLatestGamesActivity, val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(mode) {
            0 -> {
                val message = value as String
                activity.errorMessage = message
                if (message.isNotEmpty()) {
                    // The exact text that mode 2 posts for HTTP 401 is stored but never toasted,
                    // and empty messages are skipped as well.
                    if (activity.errorMessage ==  "Unauthorized request") {
                    } else {
                        Toast.makeText(activity, activity.errorMessage, Toast.LENGTH_LONG).show()
                    }

                }
            }
            1 -> {
                val errorType = value as ErrorType?
                if (errorType == ErrorType.NETWORK) {
                    // isLoading is true while a retry alert is on screen (set by
                    // LatestGamesAlertListener), so repeated network errors do not stack alerts.
                    if (!activity.isLoading) {
                        val alerter = AlerterFactory.create(activity).alerter
                        alerter.setTitle(R.string.alerter_error_title)
                        alerter.setText(R.string.alerter_retry_text)
                        alerter.setBackgroundColorRes(R.color.alerter_error)
                        // Tapping the alert passes the grid span count to sourceData.k through
                        // mode 1 of LatestGamesClickListener.
                        val clickListener = LatestGamesClickListener(activity ,mode = 1)
                        alerter.setOnClickListener(clickListener)
                        // 10000 ms is ten seconds on screen; the same duration is set again below.
                        alerter.setDuration(10000L)
                        val showListener = LatestGamesAlertListener(activity)
                        alerter.setOnShowListener(showListener)
                        alerter.setDuration(10000L)
                        val hideListener = LatestGamesAlertListener(activity)
                        alerter.setOnHideListener(hideListener)
                        alerter.show()
                    }
                }
            }
            2 -> {
                val response = value as Response<*>?
                Log.e(activity.logTag, "movieResponseByGenre:")
                val viewModel = activity.viewAllLatestGamesViewModel
                val errorData = viewModel.pendingData
                val responseData = viewModel.mediatorData
                try {
                    // Any null in the !! chain is caught below, whether there is no response yet
                    // or a successful response has no body. Example: a 404 response posts "Error
                    // fetching data 404".
                    if (responseData.value!!.isSuccessful) {
                        viewModel.resultData.k(responseData.value!!.body()!!)
                    } else {
                        when (responseData.value!!.code()) {
                            400 -> {

                                errorData.k("Bad Request")
                            }
                            401 -> {
                                errorData.k("Unauthorized request")

                            }
                            500 -> {
                                errorData.k("Internal Error")

                            }
                            else -> {
                                errorData.k("Error fetching data ${responseData.value!!.code()}")

                            }
                        }
                    }
                } catch (t: Exception) {
                    // Posts an empty string, which the mode 0 branch stores without showing a
                    // toast.
                    errorData.k("")
                }

            }
            else -> {
                // Pages are appended, not replaced, so each delivered list grows the grid, and
                // notifyDataSetChanged redraws every row.
                val list = value as ArrayList<LatestStreamViewAllItem>
                activity.latestStreamList.addAll(list)
                Log.e(activity.logTag, "movieResponseByGenre:" + activity.latestStreamList.size)
                activity.latestGamesAdapter.notifyDataSetChanged()

            }
        }

    }
}
