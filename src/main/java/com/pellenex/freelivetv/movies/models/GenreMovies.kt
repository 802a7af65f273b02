package com.pellenex.freelivetv.movies.models

/**
 * Pairs one Genre with a read-only list of Movie values; it is not Parcelable.
 */
data class GenreMovies(val genre: Genre, val movies: List<Movie>)
