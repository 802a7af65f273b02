package app.podcast

import android.net.ConnectivityManager
import android.net.Network
import app.feed.callbacks.NetworkState
import app.handler.MainThreadHandler
import app.network.NetworkStateRunnable

/**
 * When listenerType is 0, listener must be a ConnectivityLiveData, or the casts below throw.
 */
class NetworkStateCallback(val listener: Any, val listenerType: Int) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        when (listenerType) {
            // Type 0 reports straight to the listener; any other type posts to the main thread.
            0 -> {
                (listener as ConnectivityLiveData).updateNetworkState(NetworkState.CONNECTED)
            }
            else -> {
                // The runnable receives this callback and true to signal that a network became
                // available.
                val postUploaderRunnable = NetworkStateRunnable(1, this, true)
                MainThreadHandler.getHandler().post(postUploaderRunnable)
            }
        }
    }

    override fun onLost(network: Network) {
        when (listenerType) {
            0 -> {
                (listener as ConnectivityLiveData).updateNetworkState(NetworkState.DISCONNECTED)
            }
            else -> {
                // The runnable receives false to signal the loss.
                val postUploaderRunnable = NetworkStateRunnable(1, this, false)
                MainThreadHandler.getHandler().post(postUploaderRunnable)
            }
        }
    }
}
