/*
 * Reacts to the view model's streams on behalf of MusicFragment, with kind choosing which stream's
 * value arrives and how it is cast. The fragment registers one instance per stream, kinds 0 to 4,
 * so each branch casts to that stream's type. Every branch except the token branch hides the
 * loader. The response branch asks the view model to process the response, which then feeds either
 * the list branch or the error-text branch. The list branch caches the list to a file, rebuilds
 * the fragment's list and adapter, and tries to place ads.
 */
package app.music

import com.pellenex.freelivetv.movies.R
import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.alerts.AlerterFactory
import app.auth.ErrorType
import com.pellenex.freelivetv.movies.models.TokenResponse
import retrofit2.Response
import java.io.FileOutputStream
import java.io.IOException

class MusicObserver(private val fragment: MusicFragment, private val kind: Int) : Observer<Any> {
    override fun onChanged(obj: Any) {
        when (kind) {
            0 -> {
                val tokenResponse: TokenResponse = obj as TokenResponse
                fragment.tokenResponse = tokenResponse
                // Both tokens are stored in preferences, then the loader is shown and a new
                // request is started so that it runs after the token arrives.
                fragment.sharedPrefUtil.putString("TOKEN", tokenResponse.access)
                fragment.sharedPrefUtil.putString("REFRESH_TOKEN", fragment.tokenResponse.refresh)
                fragment.binding!!.loader.visibility = View.VISIBLE
                fragment.viewModel.toggleLoading()
            }
            1 -> {
                val message: String = obj as String
                if (fragment.binding!!.loader.visibility == View.VISIBLE) {
                    fragment.binding!!.loader.visibility = View.GONE
                }
                fragment.errorMessage = message
                // Empty text comes from the catch in processResponse and "Unauthorized request"
                // from a 401 response; neither is logged.
                if (fragment.errorMessage.isNotEmpty() && fragment.errorMessage != "Unauthorized request") {
                    Log.d(
                        fragment.logTag,
                        "Error Msg: ${fragment.errorMessage}"
                    )
                }
            }
            2 -> {
                val channelResponseData: Any = obj as Response<Any>
                if (fragment.binding!!.loader.visibility == View.VISIBLE) {
                    fragment.binding!!.loader.visibility = View.GONE
                }
                // Reads the value just emitted by responseLiveData and turns it into either a list
                // on musicLiveData or a message on errorLiveData.
                fragment.viewModel.processResponse()
            }
            3 -> {
                val resultList: List<Any?> = obj as List<Any?>
                if (fragment.binding!!.loader.visibility == View.VISIBLE) {
                    fragment.binding!!.loader.visibility = View.GONE
                }
                fragment.musicResponse = resultList
                // Data is marked ready before loadAds below, so ads are placed now if the fragment
                // has already been made visible.
                fragment.dataReady = true
                val jsonData =
                    fragment.gson.toJson(fragment.musicResponse)
                val context_: Context = fragment.requireActivity()
                try {
                    // MODE_PRIVATE replaces any previous cache with this list as JSON, which the
                    // fragment reads back the next time its view is created.
                    val fileOutputStream: FileOutputStream = context_.openFileOutput(fragment.cacheFileName, Context.MODE_PRIVATE)
                    val bytes: ByteArray = jsonData.toByteArray(Charsets.UTF_8)
                    try {
                        fileOutputStream.write(bytes)
                    } finally {
                        fileOutputStream.close()
                    }
                } catch (e: IOException) {
                    // a failed cache write is ignored
                }
                // Clearing before adding replaces the cached entries instead of appending the
                // fresh ones after them.
                if (fragment.musicList.isNotEmpty()) {
                    fragment.musicList.clear()
                }
                fragment.musicList.addAll(0, fragment.musicResponse)
                fragment.setupRecyclerView()
                fragment.loadAds()

            }
            else -> {
                val it: ErrorType = obj as ErrorType
                if (fragment.binding!!.loader.visibility == View.VISIBLE) {
                    fragment.binding!!.loader.visibility = View.GONE
                }
                // Only network errors raise an alert, and only while none is showing;
                // AlertListener keeps alertShowing in step with the alert, so repeated errors do
                // not stack alerts.
                if (it == ErrorType.NETWORK && !fragment.alertShowing) {
                    val instance = AlerterFactory.create(fragment.requireActivity()).alerter
                    instance.setTitle(R.string.alerter_error_title)
                    instance.setText(R.string.alerter_retry_text)
                    instance.setBackgroundColorRes(R.color.alerter_error)
                    // Tapping the alert retries by flipping the view model's loading state, which
                    // starts a new request.
                    val retryListener = View.OnClickListener { fragment.viewModel.toggleLoading() }
                    instance.setOnClickListener(retryListener)
                    instance.setDuration(10000L)
                    instance.setOnShowListener(AlertListener(fragment))
                    instance.setDuration(10000L)
                    instance.setOnHideListener(AlertListener(fragment))
                    instance.show()
                }
            }
        }
    }
}
