/*
 * Pairs one movie's details with similar movies, read from the movie_details and similar_movies
 * keys.
 */
package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName

data class OttMovieDetails(
    @SerializedName("movie_details")
    val movieDetails: MovieDetails,
    @SerializedName("similar_movies")
    val similarMovies: List<SimilarMovy>
)
