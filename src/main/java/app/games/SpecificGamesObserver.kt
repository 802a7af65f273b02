/*
 * Handles the specific-games screen's LiveData updates by mode, in the same pattern as the
 * latest-games observer. Mode 1 reads specificGameResponse from the view model and posts either
 * its body to specificGameStatus or an error string to specificGames. Mode 0 stores a message
 * string in gameName and toasts it. Any other mode appends a page of items to the activity's list
 * and refreshes its adapter.
 */
package app.games

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Observer
import com.pellenex.freelivetv.movies.models.game.gamesViewAll.specificGame.SpecificGameViewAllItem
import com.pellenex.freelivetv.movies.ui.gameStream.ViewAllSpecificGamesActivity
import java.util.ArrayList
import retrofit2.Response

class SpecificGamesObserver(val activity : ViewAllSpecificGamesActivity, val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(mode) {
            0 -> {
                val message = value as String
                activity.gameName = message
                if (message.isNotEmpty()) {
                    // gameName is overwritten by every message, including the 401 text, which is
                    // kept but not toasted.
                    if (activity.gameName == "Unauthorized request") {
                    } else {
                        Toast.makeText(activity, activity.gameName, Toast.LENGTH_LONG).show()
                    }

                }
            }
            1 -> {
                val response = value as Response<*>?
                Log.e(activity.logTag, "movieResponseByGenre:")
                val viewModel = activity.viewModel
                val errorData = viewModel.specificGames
                try {
                    // A missing response or body throws on !! and lands in the catch, which posts
                    // an empty string.
                    if (viewModel.specificGameResponse.value!!.isSuccessful) {
                        viewModel.specificGameStatus.k(viewModel.specificGameResponse.value!!.body()!!)
                    } else {
                        when (viewModel.specificGameResponse.value!!.code()) {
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
                                // Example: a 503 response posts "Error fetching data 503".
                                errorData.k("Error fetching data ${viewModel.specificGameResponse.value!!.code()}")

                            }
                        }
                    }
                } catch (t: Exception) {
                    errorData.k("")
                }

            }
            else -> {
                // Items accumulate across emissions, because the list is never cleared here.
                val list = value as ArrayList<SpecificGameViewAllItem>
                activity.specificGameStreamList.addAll(list)
                Log.e(activity.logTag, "movieResponseByGenre:" + activity.specificGameStreamList.size)
                activity.adapter.notifyDataSetChanged()

            }
        }

    }
}
