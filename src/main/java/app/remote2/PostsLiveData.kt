package app.remote2

/** A category's posts (type 1: GET posts?category&page), made by FavouriteFetchFunction: [MoviesLiveData]. */
typealias PostsLiveData = MoviesLiveData
