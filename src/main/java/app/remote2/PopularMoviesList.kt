package app.remote2

import com.pellenex.freelivetv.movies.models.ott.PlatformGenre

/** The body of the OTT list requests of ListLiveData. */
typealias PopularMoviesList = List<PlatformGenre>
