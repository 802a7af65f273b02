package news

/** A music category's playlists (flag 4), made by CategoryPlaylistActivity: [app.podcast.NetworkStatusLiveData]. */
typealias NewsScreenRequest = app.podcast.NetworkStatusLiveData
