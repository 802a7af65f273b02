/*
 * Handles the LiveData updates of a TracksActivity in one observer, with kind choosing the branch.
 * Kind 0 stores a new token pair and flips the view model's toggle. Kind 1 shows a network error
 * alert. Kind 2 turns the track-list API response into either a message or an error text. Any
 * other kind caches the current track list to a file, appends the new tracks, updates the header
 * and player, and attaches a list adapter.
 */
package app.tracks.player


import ui.music.TrackListAdapter
import ads.adapters.NativeAdAdapters
import app.callbacks3.AlertView
import android.content.Context
import android.util.Log
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.models.music.Tracks
import com.pellenex.freelivetv.movies.ui.Tracks.TracksActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import retrofit2.Response
import app.auth.ErrorType
import app.alerts.AlerterFactory
import textcharsets.CharsetHolder
import java.io.IOException

/**
 * Observers for the LiveData of [TracksActivity], selected by [kind].
 */
class TracksObserver(@JvmField val activity: TracksActivity, @JvmField val kind: Int) :
    Observer<Any?> {

    override fun onChanged(obj: Any?) {
        val a = activity
        when (kind) {
            0 -> {
                // observer fromTokenResponse
                val response = obj as TokenResponse
                // The token is stored on the activity first because the next two lines read access
                // and refresh back from that field and persist them under the keys TOKEN and
                // REFRESH_TOKEN.
                a.tokenResponse = response
                a.getSharedPrefUtil().saveString("TOKEN", a.tokenResponse.access)
                a.getSharedPrefUtil().saveString("REFRESH_TOKEN", a.tokenResponse.refresh)
                val toggleLiveData = a.getViewModel().toggleLiveData
                // Flips the toggle so observers of toggleLiveData react to the new token: true
                // becomes false and false becomes true. The cast throws if the LiveData holds no
                // Boolean yet.
                toggleLiveData.value = !(toggleLiveData.getValue() as Boolean)
            }

            1 -> {
                // network error alert
                if (obj == ErrorType.NETWORK) {
                    // An alert is built only for ErrorType.NETWORK and only while the activity is
                    // not muted; any other value is ignored.
                    if (!a.isMuted) {
                        val alerterFactory = AlerterFactory.create(a)
                        alerterFactory.setErrorTitle()
                        alerterFactory.setRetryText()
                        alerterFactory.setAlertColor()
                        val clickListener = TrackControlsListener(a, 2)
                        (alerterFactory.alertView as AlertView?)?.setOnClickListener(clickListener)
                        // 10000L milliseconds keeps the alert up for ten seconds; the same
                        // duration is set again before the hide listener is attached.
                        alerterFactory.setAlertDuration(10000L)
                        // The same callback type is registered for both show and hide, each as a
                        // separate instance.
                        val showListener = PlaybackFlagCallbacks(a)
                        (alerterFactory.alertView as AlertView?)?.setOnShowListener(showListener)
                        alerterFactory.setAlertDuration(10000L)
                        val hideListener = PlaybackFlagCallbacks(a)
                        (alerterFactory.alertView as AlertView?)?.`setOnHideListener$alerter_release`(hideListener)
                        // postToUi is called last, so the alert is posted only after its title,
                        // text, color, duration and all listeners are configured.
                        alerterFactory.postToUi()
                    }
                }
            }

            2 -> {
                // observer getTracksListApiResponse()
                val response = obj as Response<*>
                val viewModel = a.getViewModel()
                val tracksLiveData = viewModel.tracksLiveData
                try {
                    // The status is read from the view model's current value rather than from the
                    // observed argument. A missing value or body makes the !! throw, which lands
                    // in the catch below.
                    if (viewModel.getTracksListApiResponse().getValue()!!.isSuccessful()) {
                        viewModel.messageLiveData.value = viewModel.getTracksListApiResponse().getValue()!!.body()!!
                    } else {
                        // Maps status codes to readable text. 400, 401 and 500 have fixed
                        // messages, and any other code, such as 404, yields "Error fetching data
                        // 404".
                        when (viewModel.getTracksListApiResponse().getValue()!!.code()) {
                            400 -> tracksLiveData.value = "Bad Request"
                            401 -> tracksLiveData.value = "Unauthorized request"
                            500 -> tracksLiveData.value = "Internal Error"
                            else -> tracksLiveData.value = "Error fetching data " + viewModel.getTracksListApiResponse().getValue()!!.code()
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while reading the response, including a null value or body,
                    // reports an empty string instead of an error text.
                    tracksLiveData.value = ""
                }
            }

            else -> {
                // observer Tracks
                val response = obj as ArrayList<Tracks>
                Log.d("TRACK__", a.getTracks().toString())
                // The cache is written from the list as it stands before this batch is appended
                // below. It is serialized to JSON in CharsetHolder.CHARSET, and a write failure is
                // silently ignored.
                val s = a.gson.toJson(a.getTracks())
                try {
                    val fileOutputStream = a.openFileOutput(a.cacheFileName, Context.MODE_PRIVATE)
                    fileOutputStream.use { it.write(s.toByteArray(CharsetHolder.CHARSET)) }
                } catch (unused: IOException) {
                }
                for (track in response) {
                    Log.d("123__1", "playlistName: " + track.track_name)
                    a.getTracks().add(track)
                }
                // The adapter is refreshed once after the whole batch has been added, not once per
                // item.
                a.trackAdapter.notifyDataSetChanged()
                val i = a.currentPosition
                val tracks = a.getTracks()
                if (a.getTracks().size > 0) {
                    // currentPosition must be a valid index into the track list, and the chosen
                    // track must have at least one album image, or these lookups throw.
                    val first = tracks.get(i)
                    a.binding.subtitle.setText(first.album_name)
                    val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    Glide.with(a.applicationContext).load(first.album_images[0].url).apply(options).into(a.binding.loading as ImageView)
                }
                if (tracks.size > 0) {
                    if (a.currentTrack == null) {
                        val selectedTrack = tracks[i]
                        // The player is set up with the track at currentPosition whether or not a
                        // current track already exists.
                        a.setupPlayer(selectedTrack)
                    } else {
                        val selectedTrack = tracks[i]
                        a.setupPlayer(selectedTrack)
                    }
                }
                // With native ads enabled, the list is handed to NativeAdAdapters together with
                // pendingTracks; otherwise the plain track adapter is used.
                if (a.showNativeAd) {
                    NativeAdAdapters.setupRecyclerAds(a, a.pendingTracks, a.getTracks(), a.binding.list as RecyclerView, 9, a, a.lifecycle)
                } else {
                    (a.binding.list as RecyclerView).setAdapter(a.trackAdapter)
                    a.trackAdapter = TrackListAdapter(a, a.getTracks(), a, a.lifecycle)
                }
            }
        }
    }
}
