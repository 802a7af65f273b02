package loaders

/** A playlist's tracks (flag 5: GET music-playlist-tracks), made by TracksActivity: the request LiveData of [app.podcast.NetworkStatusLiveData]. */
typealias TracksLoader = app.podcast.NetworkStatusLiveData
