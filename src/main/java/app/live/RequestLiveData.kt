package app.live

/** A series favourite (flag 12: POST favourites), made by TvDetailsTransformation: the request LiveData of [app.podcast.NetworkStatusLiveData]. */
typealias RequestLiveData = app.podcast.NetworkStatusLiveData
