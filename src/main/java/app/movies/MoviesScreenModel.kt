package app.movies

import com.pellenex.freelivetv.movies.models.newmoviserresponse.DynamicMovieResponseItem

/**
 * A row of the movies home response (home?pageLocation=movies).
 */
typealias MoviesScreenModel = DynamicMovieResponseItem
