package app.network

import app.feed.callbacks.NetworkState
import app.podcast.NetworkStateCallback
import app.podcast.ConnectivityLiveData

/**
 * Reports a network change on the main thread (kind 1: from a NetworkStateCallback whose listener
 * is told on the main thread rather than on the connectivity thread): connected or not.
 */
class NetworkStateRunnable(private val kind: Int, private val callback: NetworkStateCallback, private val connected: Boolean) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (callback.listener as? ConnectivityLiveData)?.updateNetworkState(
                if (connected) NetworkState.CONNECTED else NetworkState.DISCONNECTED
            )
        }
    }
}
