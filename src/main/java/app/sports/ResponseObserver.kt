/*
 * Handles every update observed by the sports fragment, and the constructor's type code decides
 * how the value is cast and handled. Code 0 saves the new tokens and starts loading, 1 records an
 * error message, 2 turns the view model's stored response into published data or an error string,
 * and 3 caches and shows the sports posts. Any other code treats the value as an ErrorType and may
 * show a retry alert. Every branch reads and writes the fragment's fields directly, so the
 * fragment must have its binding set while observed.
 */
package app.sports

import com.pellenex.freelivetv.movies.R
import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.alerts.AlerterFactory
import app.auth.ErrorType
import com.pellenex.freelivetv.movies.models.SportsResponse
import com.pellenex.freelivetv.movies.models.TokenResponse
import retrofit2.Response
import java.io.IOException

/**
 * One instance is created per LiveData, and type must match that LiveData's value class or the
 * cast throws ClassCastException.
 */
class ResponseObserver(val fragment: SportsFragment,
                       private val type: Int): Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(type){
            0->{
                // The `as` cast smart-casts value, so value.access below reads the same
                // TokenResponse that was just stored.
                fragment.tokenResponse = value as TokenResponse
                fragment.sharedPrefUtil.putString(
                    "TOKEN",
                    value.access
                )
                fragment.sharedPrefUtil.putString(
                    "REFRESH_TOKEN",
                    fragment.tokenResponse.refresh
                )
                // Codes 1, 2, 3 and the error branch hide this spinner again, so it stays up only
                // until the next result or error arrives.
                fragment.binding!!.progress.visibility = View.VISIBLE
                fragment.sportsViewModel.toggleLoading()
            }
            1->{
                val err = value as String
                if(fragment.binding!!.progress.visibility == View.VISIBLE){
                    fragment.binding!!.progress.visibility = View.GONE
                }
                fragment.lastMessage = err
                // The check reads lastMessage, which was set to err on the previous line, so
                // "Unauthorized request" from a 401 in code 2 is left unlogged.
                if (err.isNotEmpty() && fragment.lastMessage != "Unauthorized request") {
                    val s = "Error Msg: ${fragment.lastMessage}"
                    Log.d(fragment.TAG,s)
                }
            }
            2->{
                value as Response<*>
                if(fragment.binding!!.progress.visibility == View.VISIBLE){
                    fragment.binding!!.progress.visibility = View.GONE
                }
                // The stored response, not the observed value, decides what is published
                fragment.sportsViewModel.apply {
                    try {
                        // A null stored response or null body throws from !!, and the catch
                        // publishes an empty string instead.
                        if (loadingVisibility.value!!.isSuccessful) {
                            errorData.value = loadingVisibility.value!!.body()!!
                        } else {
                            // Example: a stored response with code 404 publishes "Error fetching
                            // data 404".
                            when (loadingVisibility.value!!.code()) {
                                401 -> {
                                    publishersData.value = "Unauthorized request"
                                }
                                400 -> {
                                    publishersData.value = "Bad Request"
                                }
                                500 -> {
                                    publishersData.value = "Internal Error"
                                }
                                else -> {
                                    publishersData.value =
                                        "Error fetching data ${loadingVisibility.value!!.code()}"
                                }
                            }
                        }
                    }catch (e : Exception){
                        publishersData.value = ""
                    }

                }
            }
            3->{
                if(fragment.binding!!.progress.visibility == View.VISIBLE){
                    fragment.binding!!.progress.visibility = View.GONE
                }
                fragment.sportsTabResponse = value as ArrayList<SportsResponse>
                // Clearing first means repeated deliveries rebuild the publisher list instead of
                // appending duplicates.
                if (fragment.publishers.isNotEmpty()) {
                    fragment.publishers.clear()
                }
                fragment.postsReady = true
                val data = fragment.gson.toJson(fragment.sportsTabResponse)
                try {
                    // MODE_PRIVATE replaces any earlier cache file, so the file always holds the
                    // latest list as JSON; a write failure is ignored and the list is still shown.
                    val outputStreamWriter = fragment.requireContext().openFileOutput(fragment.cacheFileName, Context.MODE_PRIVATE)
                    outputStreamWriter.use { it.write(data.toByteArray()) }
                } catch (_: IOException) {
                }
                fragment.sportsPosts = fragment.sportsTabResponse
                for (post in fragment.sportsPosts.indices) {

                    // A post with a null publisher throws on !!, is logged and skipped, so
                    // publishers can be shorter than sportsPosts.
                    try {
                        Log.e(fragment.TAG,"onViewCreated: ${fragment.sportsPosts[post].publisher!!.username}")
                        fragment.publishers.add(fragment.sportsPosts[post].publisher!!)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        Log.e(fragment.TAG, "onViewCreated: $Unit")
                    }
                }
                // Adapters are set up only after publishers is filled, because the list is rebuilt
                // just above.
                fragment.setupAdapters()
                fragment.showAds()
            }
            else->{
                val err = value as ErrorType
                if(fragment.binding!!.progress.visibility == View.VISIBLE){
                    fragment.binding!!.progress.visibility = View.GONE
                }
                // initialized is true while an alert is on screen, because AlertCallbacks sets it
                // on show and clears it on hide, so repeated network errors add no second alert.
                if(err == ErrorType.NETWORK && !fragment.initialized) {
                    val alert = AlerterFactory.create(fragment.requireActivity()).alerter
                    alert.setTitle(R.string.alerter_error_title)
                    alert.setText(R.string.alerter_retry_text)
                    alert.setBackgroundColorRes(R.color.alerter_error)
                    alert.setOnClickListener { fragment.onRetry() }
                    // 10000 ms keeps the alert up for ten seconds unless it is tapped, which calls
                    // onRetry.
                    alert.setDuration(10000L)
                    alert.setOnShowListener(AlertCallbacks(fragment))
                    alert.setDuration(10000L)
                    alert.setOnHideListener(AlertCallbacks(fragment))
                    alert.show()
                }
            }
        }
    }
}
