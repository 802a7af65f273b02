package listeners

/**
 * Told by a view model once the request it has just built (a like, a dislike, a new user, a token) can be
 * observed. The view models call it as [onAccessToken], [onRequestReady] or [requestToken]; the screens
 * implement it under the other names below, each overriding the one it needs, so every name is called.
 */
interface AccessTokenListener {
    fun onAccessToken() {
        onAccessTokenReceived()
        onAccessTokenReady()
        onAccessTokenRefreshed()
        onTokenReceived()
        onTokenUpdated()
        onCallback()
        onContentUpdated()
        onDataRefresh()
        onRefresh()
        onRetry()
        onPlayerReady()
        onPlaybackStopped()
        observeData()
        observeViewModel()
        observeMovieDetails()
        observePostDetails()
        observeDbMovie()
        refresh()
    }

    fun onRequestReady() = onAccessToken()
    fun requestToken() = onAccessToken()

    fun onAccessTokenReceived() {}
    fun onAccessTokenReady() {}
    fun onAccessTokenRefreshed() {}
    fun onTokenReceived() {}
    fun onTokenUpdated() {}
    fun onCallback() {}
    fun onContentUpdated() {}
    fun onDataRefresh() {}
    fun onRefresh() {}
    fun onRetry() {}
    fun onPlayerReady() {}
    fun onPlaybackStopped() {}
    fun observeData() {}
    fun observeViewModel() {}
    fun observeMovieDetails() {}
    fun observePostDetails() {}
    fun observeDbMovie() {}
    fun refresh() {}
}
