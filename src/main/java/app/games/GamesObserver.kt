/*
 * Handles every LiveData update for GamesFragment, with kind choosing the branch. 0 is the token,
 * 1 is error text, 2 is the raw HTTP response, 3 is the game list, and any other kind is a network
 * error type. Branches chain through the view model: a successful response in branch 2 sets
 * gamesLiveData, which reaches branch 3 and then updateContent. Failures in branch 2 set
 * errorLiveData instead, which reaches branch 1. Every branch except 0 hides the loading animation
 * first, and all of them write straight to the fragment's public fields.
 */
package app.games

import com.pellenex.freelivetv.movies.ui.tv.recyclerView
import com.pellenex.freelivetv.movies.ui.tv.loadingView
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.alerts.AlerterFactory
import app.auth.ErrorType
import app.callbacks3.AlertView
import app.home.ActionClickListener
import com.pellenex.freelivetv.movies.models.TokenResponse
import retrofit2.Response

// One observer class serves every LiveData of GamesFragment; kind selects the handler.
class GamesObserver(
    val fragment: GamesFragment,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val model = value as TokenResponse
                fragment.tokenResponse = model
                val prefs = fragment.sharedPrefUtil
                // Both tokens are saved first; the loading flag is then flipped to re-run the view
                // model's response source.
                prefs.saveString("TOKEN", model.access)
                prefs.saveString("REFRESH_TOKEN", fragment.tokenResponse.refresh)
                
                fragment.binding!!.loadingView.visibility = View.VISIBLE
                fragment.gamesViewModel.toggleLoading()
            }
            1 -> {
                val message = value as String
                with(fragment) {
                    if (binding!!.loadingView.visibility == View.VISIBLE) {
                        binding!!.loadingView.visibility = View.GONE
                    }
                    errorMessage = message
                    // Empty text, as set by branch 2's catch, and the 401 message are both dropped
                    // without logging.
                    if (errorMessage.isEmpty() || errorMessage == "Unauthorized request") {
                        return
                    }
                    Log.d(logTag, "Error Msg: $errorMessage")
                }
            }
            2 -> {
                val response = value as Response<*>?
                with(fragment) {
                    if (binding!!.loadingView.visibility == View.VISIBLE) {
                        binding!!.loadingView.visibility = View.GONE
                    }
                    val vm = gamesViewModel
                    val errors = vm.errorLiveData
                    val rawLiveData = vm.responseLiveData
                    try {
                        // A null response or a null body throws and lands in the catch, which
                        // sends an empty message.
                        if (rawLiveData.value!!.isSuccessful) {
                            vm.gamesLiveData.value = rawLiveData.value!!.body()!!
                        } else {
                            // Example: a 404 becomes "Error fetching data 404", while a 401
                            // becomes the text that branch 1 ignores.
                            when (rawLiveData.value!!.code()) {
                                500 -> errors.value = "Internal Error"
                                401 -> errors.value = "Unauthorized request"
                                400 -> errors.value = "Bad Request"
                                else -> errors.value =
                                    "Error fetching data ${rawLiveData.value!!.code()}"
                            }
                        }
                    } catch (e: Exception) {
                        errors.value = ""
                    }
                }
            }
            3 -> {
                val items = value as ArrayList<Any?>
                with(fragment) {
                    if (binding!!.loadingView.visibility == View.VISIBLE) {
                        binding!!.loadingView.visibility = View.GONE
                    }
                    Log.d("4569__", items.toString())
                    // Replaces the fragment's list and marks data ready, so updateContent binds it
                    // with or without ads.
                    gamesResponseList = items
                    dataReady = true
                    updateContent()
                }
            }
            else -> {
                val error = value as ErrorType?
                with(fragment) {
                    if (binding!!.loadingView.visibility == View.VISIBLE) {
                        binding!!.loadingView.visibility = View.GONE
                    }
                    // alertShowing is set by the show listener attached below and cleared by the
                    // hide listener, so a network error while the alert is visible raises nothing
                    // new.
                    if (error == ErrorType.NETWORK && !alertShowing) {
                        AlerterFactory.create(requireActivity()).apply {
                            setErrorTitle()
                            setRetryText()
                            setAlertColor()
                            (alertView as AlertView?)?.setOnClickListener(ActionClickListener(this@with, 13))
                            setAlertDuration(10000L)
                            (alertView as AlertView?)?.setOnShowListener(AlertVisibilityListener(this@with))
                            setAlertDuration(10000L)
                            (alertView as AlertView?)?.setOnHideListener(AlertVisibilityListener(this@with))
                            postToUi()
                        }
                    }
                }
            }
        }
    }
}
