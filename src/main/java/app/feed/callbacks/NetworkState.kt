package app.feed.callbacks

/** The device's network as the connectivity LiveData (NetworkStatusLiveData flag 0) reports it. */
enum class NetworkState {
    CONNECTED,
    DISCONNECTED
}
