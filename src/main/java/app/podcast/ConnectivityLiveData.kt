package app.podcast

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData
import app.feed.callbacks.NetworkState

/**
 * The device's connectivity as a LiveData of NetworkState (CONNECTED / DISCONNECTED); context must
 * be a ConnectivityManager. (NetworkStatusLiveData's flag 0, which no request shares.)
 */
class ConnectivityLiveData(var context: Any? = null) : LiveData<Any>() {

    /** The connectivity state, from NetworkStateCallback on any thread. */
    fun updateNetworkState(state: NetworkState) = postValue(state)

    /**
     * Both lateinit fields are set when the LiveData becomes active.
     */
    private lateinit var connectivityManager: ConnectivityManager
    private lateinit var networkCallback: NetworkStateCallback

    override fun onActive() {
        connectivityManager = context as ConnectivityManager
        try {
            // Drops a callback left from an earlier activation so it is never registered
            // twice. On the first activation networkCallback is still uninitialized, so
            // this access throws and the empty catch absorbs it.
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (_: Exception) {
        }
        try {
            connectivityManager = context as ConnectivityManager
            // The current state is read before any callback is registered, so observers
            // get a state even if no network event ever follows.
            if (connectivityManager.activeNetworkInfo?.isConnected == true) postValue(NetworkState.CONNECTED)
            else postValue(NetworkState.DISCONNECTED)

            // registerDefaultNetworkCallback exists only from API 24 (N). Older builds use
            // an explicit request instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                networkCallback = NetworkStateCallback(this, 0)
                connectivityManager.registerDefaultNetworkCallback(networkCallback)
            } else {
                // A network matching either transport qualifies. Networks offering neither
                // transport, such as ethernet-only ones, are not reported on these older
                // builds.
                val networkRequestBuilder: NetworkRequest = NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
                networkCallback = NetworkStateCallback(this, 0)
                connectivityManager.registerNetworkCallback(networkRequestBuilder, networkCallback)
            }
        }catch (_: Exception){}
    }

    override fun onInactive() {
        try {
            // If onActive never assigned networkCallback, this access throws and the catch
            // ignores it.
            connectivityManager = context as ConnectivityManager
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (_: Exception) {
        }
    }
}
