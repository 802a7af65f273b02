/*
 * Reacts to LiveData updates on the category playlist screen, with the observeType given at
 * construction choosing how the untyped value is cast and used. Type 0 saves a token pair to the
 * activity and shared preferences, then flips isLoadPlaylist. Type 1 hides the view in d and, for
 * a network error before loading has finished, posts a retry alert. Type 2 maps the view model's
 * API response to its response or error LiveData, and any other type shows a MusicCategory's name
 * and playlists.
 */
package app.callbacks

import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.auth.ErrorType
import app.callbacks3.AlertView
import app.alerts.AlerterFactory

import com.airbnb.lottie.LottieAnimationView
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.models.music.MusicCategory
import com.pellenex.freelivetv.movies.ui.CategoryPlaylist.CategoryPlaylistActivity

import retrofit2.Response

import ui.music.PlaylistArtistAdapter

class CategoryObserver(private val activity: CategoryPlaylistActivity, private val observeType:Int): Observer<Any?> {

    override fun onChanged(value: Any?) {
        when(observeType){
            0 -> {
                val response = value as TokenResponse
                activity.tokenResponse = response
                activity.sharedPrefUtil.putString("TOKEN", response.access)
                // The refresh token is read from activity.tokenResponse, which two lines above was
                // set to this same response.
                activity.sharedPrefUtil.putString("REFRESH_TOKEN", activity.tokenResponse.refresh)
                (activity.binding.d as LottieAnimationView).visibility = View.VISIBLE

                val loadPlaylist = activity.getViewModel().isLoadPlaylist
                // Flipping rather than setting true means each token delivery counts as a change
                // for isLoadPlaylist observers; the flag must already be non-null.
                loadPlaylist.value = !loadPlaylist.value!!
            }
            1 -> {
                val response = value as ErrorType
                if ((activity.binding.d as LottieAnimationView).visibility == View.VISIBLE){
                    (activity.binding.d as LottieAnimationView).visibility = View.GONE
                }

                // The alert appears only for network errors while activity.loaded is false; other
                // error types just hide the view.
                if (response == ErrorType.NETWORK && !activity.loaded){
                    AlerterFactory.create(activity).apply {
                        setErrorTitle()
                        setRetryText()
                        setAlertColor()
                        (alert as AlertView?)?.setOnClickListener(CategoryClickListener(activity, 1))
                        setAlertDuration(10000L)
                        (alert as AlertView?)?.setOnShowListener(PlaylistVisibilityListener(activity))
                        setAlertDuration(10000L)
                        (alert as AlertView?)?.setOnHideListener(PlaylistVisibilityListener(activity))
                    }.postToUi()
                }
            }
            2 -> {
                val response = value as Response<*>
                val result = activity.getViewModel()
                val errorLiveData = result.error

                try {
                    // Reads the view model's stored API response rather than the delivered value;
                    // a missing value or body throws and is handled by the catch below.
                    if (result.getApiResponse().value!!.isSuccessful) {
                        result.response.value = result.getApiResponse().value!!.body()!!
                    } else {
                        // Example: code 401 yields "Unauthorized request", while 404 falls through
                        // to the else branch as "Error fetching data 404".
                        val errorMessage = when (result.getApiResponse().value!!.code()) {
                            400 -> "Bad Request"
                            401 -> "Unauthorized request"
                            500 -> "Internal Error"
                            else -> "Error fetching data ${result.getApiResponse().value!!.code()}"
                        }
                        errorLiveData.value = errorMessage
                    }
                }catch (e:Exception){
                    errorLiveData.value = ""
                }
            }
            else -> {
                val category = value as MusicCategory

                (activity.binding.f as TextView).text = category.category_name
                activity.playlist = category.playlists

                //Set Layout Manager
                (activity.binding.g as RecyclerView).layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

                // With an empty playlists list, the view in d stays as it is and the list gets no
                // adapter.
                if (activity.playlist.size > 0) {
                    if ((activity.binding.d as LottieAnimationView).visibility == View.VISIBLE){
                        (activity.binding.d as LottieAnimationView).visibility = View.GONE
                    }
                    //Set Adapter
                    (activity.binding.g as RecyclerView).adapter = PlaylistArtistAdapter(activity.playlist, "PlaylistPageAdapter", activity)
                }
            }
        }
    }
}
