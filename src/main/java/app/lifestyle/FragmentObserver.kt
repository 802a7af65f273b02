/*
 * Handles values from several LiveData streams for a LifestyleFragment. observerType picks how
 * each value is cast and used: 0 is a token response, 1 an error message, 2 a Retrofit response, 3
 * the parsed list of lifestyle items, and anything else an ErrorType. Every branch writes straight
 * into the owner's fields and views, and every branch except 0 hides the loading view. Branch 2
 * turns the raw response into either the item list or an error message by setting the view model's
 * LiveData through k.
 */
package app.lifestyle

import app.auth.ErrorType
import app.home.ActionClickListener

import app.alerts.AlerterFactory

import android.content.Context
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer

import com.pellenex.freelivetv.movies.models.LifestyleResponse
import com.pellenex.freelivetv.movies.models.TokenResponse

import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

import retrofit2.Response

class FragmentObserver(
    val owner: LifestyleFragment,
    val observerType: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (observerType) {
            0 -> {
                // This is an unchecked cast, as in each branch. A value of another type for the
                // chosen observerType throws a ClassCastException.
                owner.tokenResponse = t as TokenResponse

                 // Both tokens are stored before the loading view is shown and the lifestyle view
                 // model's toggleLoading is called.
                 owner.sharedPrefUtil.putString("TOKEN",owner.tokenResponse.access)
                 owner.sharedPrefUtil.putString("REFRESH_TOKEN",owner.tokenResponse.refresh)
                 owner.binding!!.loadingView.visibility = View.VISIBLE
                owner.fetchLifestyleData().toggleLoading()
            }


            1->{
                val errorMsg = t as String
                if (owner.binding!!.loadingView.visibility == View.VISIBLE) owner.binding!!.loadingView.visibility =
                    View.GONE
                // The message is stored in cachedJson even when it is empty or an authorization
                // failure; only the log line is skipped for those.
                owner.cachedJson=errorMsg
                if(errorMsg.isEmpty() || owner.cachedJson=="Unauthorized request")return
                Log.d(owner.TAG,"Error Msg: "+owner.cachedJson)
            }

            2->{
                val it = t as Response<*>
                if (owner.binding!!.loadingView.visibility == View.VISIBLE) owner.binding!!.loadingView.visibility =
                    View.GONE

                val lifestyleVM = owner.fetchLifestyleData()
                val postLiveData = lifestyleVM.errorMessage
                val errorResponseLiveData = lifestyleVM.lifestyleResponse

                // the response is read back from the view model, not from the observed value
                try {
                    if ((errorResponseLiveData.value as Response<*>).isSuccessful)
                        // On success, the body goes to lifestyleList. Otherwise the HTTP code
                        // picks the message; for example, a 404 posts "Error fetching data 404".
                        lifestyleVM.lifestyleList.k((errorResponseLiveData.value as Response<*>).body()!!) else when ((errorResponseLiveData.value as Response<*>).code()) {
                        401 -> {
                            postLiveData.k("Unauthorized request")
                        }
                        400 -> {
                            postLiveData.k("Bad Request")
                        }
                        500 -> {
                            postLiveData.k("Internal Error")
                        }
                        else -> postLiveData.k("Error fetching data ${(errorResponseLiveData.value as Response<*>).code()}")
                    }
                } catch (e: Exception) {
                    // A null body (from body()!!) or a failed cast lands here and posts an empty
                    // message, which branch 1 stores without logging.
                    postLiveData.k("")
                }
            }

            3->{
                val items = t as ArrayList<LifestyleResponse>
                val TAG=owner.TAG
                if (owner.binding!!.loadingView.visibility == View.VISIBLE) owner.binding!!.loadingView.visibility =
                    View.GONE
                owner.lifestyleTabResponse = items
                // Publishers are cleared so the loop below rebuilds them from the new list instead
                // of appending duplicates.
                if(owner.publishers.isNotEmpty())owner.publishers.clear()

                owner.dataReady=true
                val jsonString = owner.gson.toJson(owner.lifestyleTabResponse)
                try {
                    // MODE_PRIVATE replaces any earlier cache file, and use closes the stream even
                    // if the write throws.
                    val fileOutputStream: FileOutputStream = owner.requireContext().openFileOutput(
                        owner.cacheFileName,
                        Context.MODE_PRIVATE
                    )
                    fileOutputStream.use { it.write(jsonString.toByteArray(charset = Charsets.UTF_8)) }
                } catch (exception: IOException) {
                    // a failed cache write is ignored
                }

                owner.lifestyles=owner.lifestyleTabResponse
                for (i in 0 until owner.lifestyles.size) {
                    try{
                        // An item whose publisher is null throws on !!, is logged and skipped, so
                        // publishers can end up shorter than lifestyles.
                        Log.e(TAG,"onViewCreated: ${(owner.lifestyles[i] as LifestyleResponse).publisher!!.username}")
                        owner.publishers.add((owner.lifestyles[i] as LifestyleResponse).publisher!!)
                    }catch(e:Exception){e.printStackTrace()
                        Log.e(TAG,"onViewCreated: $Unit")}
                }

                // The adapter is set up only after publishers is filled, and native ads are loaded
                // after that.
                owner.setupPublishersAdapter()
                owner.loadNativeAds()
            }
            else->{
                val it = t as ErrorType
                if (owner.binding!!.loadingView.visibility == View.VISIBLE) owner.binding!!.loadingView.visibility =
                    View.GONE

                // pendingLoad is set while an alert is on screen, so only one is shown at a time
                if (it == ErrorType.NETWORK && !owner.pendingLoad) {
                    // The alert lasts 10000 ms. Other error types, and network errors while
                    // pendingLoad is true, get nothing beyond hiding the loading view.
                    val alert = AlerterFactory.create(owner.requireContext())
                    alert
                        .setErrorTitle()
                        .setRetryText()
                        .setAlertColor()
                        .setOnClickListener(ActionClickListener(owner, 18))
                        .setAlertDuration(10000L)
                        .setOnShowListener(AlertCallbacks(owner))
                        .setAlertDuration(10000L)
                        .setOnHideListener(AlertCallbacks(owner))
                        .postToUi()
                }
            }
        }
    }
}

// The view model's LiveData are set as `.k(value)` (setValue).
@Suppress("UNCHECKED_CAST")
private fun <T> androidx.lifecycle.MutableLiveData<T>.k(value: Any?) = setValue(value as T)
