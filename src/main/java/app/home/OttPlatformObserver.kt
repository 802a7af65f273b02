/*
 * Observes the OTT platform view model and updates the platform list screen according to mode.
 * Mode 0 reads the stored platform response and sends either its body to platformErrorLiveData or
 * a status message to platformLiveData. Other modes take the parsed list, keep it on the activity
 * and show it in a vertical RecyclerView through PlatformItemAdapter, then hide the loading
 * animation.
 */
package app.home

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.movies.adapters.PlatformItemAdapter
import com.pellenex.freelivetv.movies.models.ott.OttPlatformItem
import com.pellenex.freelivetv.movies.ui.OttPlatformActivity
import retrofit2.Response

// mode 0 handles the raw platform response, any other mode shows the parsed list
class OttPlatformObserver(val activity: OttPlatformActivity, val mode: Int): Observer<Any?> {
    override fun onChanged(t: Any?) {
        val act = activity
        when (mode) {
            0 -> {
                // A value that is not a Response throws ClassCastException here, outside the try;
                // the checks below use getPlatformResponse().value, not t.
                t as Response<*>

                val viewModel = act.ottPlatformViewModel

                val postValue = viewModel.platformLiveData
                // Codes 400, 401 and 500 get fixed messages and others append the number, e.g. 503
                // gives "Error fetching data 503"; a null response or body fails a !! check and
                // posts an empty string.
                try {
                    if (viewModel.getPlatformResponse().value!!.isSuccessful) {
                        val noNetworkResponse = viewModel.getPlatformResponse().value!!.body()!!
                        viewModel.platformErrorLiveData.value = noNetworkResponse
                    } else if (viewModel.getPlatformResponse().value!!.code() == 400) {
                        postValue.value = "Bad Request"
                    } else if (viewModel.getPlatformResponse().value!!.code() == 401) {
                        postValue.value = "Unauthorized request"
                    } else if (viewModel.getPlatformResponse().value!!.code() == 500) {
                        postValue.value = "Internal Error"
                    } else {
                        postValue.value = (
                            "Error fetching data " + viewModel.getPlatformResponse().value!!
                                .code()
                        )
                    }
                } catch (e: java.lang.Exception) {
                    postValue.value = ""
                }
            }
            else -> {
                // Both casts are unchecked because of generic erasure, so the element type is not
                // verified at this point.
                t as ArrayList<Any>

                act.ottPlatformResponseList = t
                Log.d("122__", act.ottPlatformResponseList.toString())
                // Each emission builds a new layout manager and adapter, replacing whatever the
                // recycler showed before.
                act.binding.platformRecycler.layoutManager = LinearLayoutManager(
                    act,
                    RecyclerView.VERTICAL,
                    false
                )
                act.binding.platformRecycler.adapter =
                    PlatformItemAdapter(act, act.ottPlatformResponseList as ArrayList<OttPlatformItem>, act.platformId)
                act.binding.loadingAnimation.visibility = View.GONE
            }
        }
    }
}
