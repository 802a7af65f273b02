package app.remote2

/** A movie's details by id: the same request LiveData as [PageLiveData] (stage 1: GET movies?movie_id). */
typealias MovieDetailsLiveData = PageLiveData
