package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds the same poster and title fields as SimilarSeries, keyed by movie_id instead.
 */
data class SimilarMovy(
    @b_2("movie_id")
    val movieId: String,
    @b_2("poster")
    val poster: String,
    @b_2("title")
    val title: String
)
