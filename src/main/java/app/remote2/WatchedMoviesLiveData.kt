/*
 * Starts a network request each time the LiveData gains an active observer. Flag 0 runs
 * WatchedMoviesFetch2 and any other flag runs AppConfigFetcher, each in an IO coroutine whose
 * context includes AppContext.dispatcherHolder. Both branches first make sure a single
 * SharedPrefUtil instance exists and store it in AppContext.sharedPrefUtil for the fetch to read.
 */
package app.remote2

import retrofit2.Response
import android.util.Log
import androidx.lifecycle.LiveData
import app.errors.ApiErrorCallback
import app.core.AppContext
import app.errors2.ErrorViewModel
import app.login.ErrorCallback
import app.prefs.SharedPrefUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WatchedMoviesLiveData(private val listener: ErrorViewModel, private val flag: Int) : LiveData<Response<*>>(), LiveDataHolder {

    // The fetches deliver the response through setValue (see RemoteRepository).
    public override fun setValue(value: Response<*>?) = super.setValue(value)

    /**
     * LiveData calls this when the active observer count goes from zero to one, so observing again
     * after every observer has left starts a fresh request.
     */
    override fun onActive() {
        when (flag) {
            0 -> signIn2()
            else -> {
                val holder = AppContext.dispatcherHolder
                if (null != holder) {
                    // The cast throws ClassCastException unless the ErrorViewModel also implements
                    // ErrorCallback.
                    val listener2: ErrorCallback = listener as ErrorCallback
                    // Make sure the shared preference helper exists before the request reads it
                    if (SharedPrefUtil.instance == null) {
                        // The outer check skips the lock once an instance exists; the inner check
                        // stops two racing threads from both creating one.
                        synchronized(SharedPrefUtil::class.java) {
                            if (SharedPrefUtil.instance == null) {
                                SharedPrefUtil.instance = SharedPrefUtil()
                            }
                        }
                    }
                    AppContext.sharedPrefUtil = SharedPrefUtil.instance!!
                    CoroutineScope(Dispatchers.IO + holder).launch {
                        AppConfigFetcher(this@WatchedMoviesLiveData, holder, listener2).run()
                    }


                }
            }
        }
    }

    private fun signIn2() {

        Log.e("Repository", "onActive:1")

        val holder = AppContext.dispatcherHolder
        if (null != holder) {
            // In this branch the listener must implement ApiErrorCallback instead, or the cast
            // throws.
            val listener2: ApiErrorCallback = listener as ApiErrorCallback
            // Make sure the shared preference helper exists before the request reads it
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.sharedPrefUtil = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + holder).launch {
                WatchedMoviesFetch2(this@WatchedMoviesLiveData, listener2).run()
            }
        }
    }


}
