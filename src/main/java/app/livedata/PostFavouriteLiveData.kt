package app.livedata

/** A post's favourite (flag 10: POST favourites), made by FavouriteFetchFunction: [app.podcast.NetworkStatusLiveData]. */
typealias PostFavouriteLiveData = app.podcast.NetworkStatusLiveData
