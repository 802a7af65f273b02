package com.pellenex.freelivetv.movies.models.ott.search

import com.google.gson.annotations.SerializedName as b_2

/**
 * This has the same fields as OttMoviesResult but is keyed by series_id instead of movie_id.
 */
data class OttSeriesResult(
    @b_2("details")
    val details: Details,
    @b_2("genres")
    val genreList: List<String>,
    @b_2("offers")
    val offers: List<String>,
    @b_2("original_title")
    val title: String,
    @b_2("poster")
    val poster: String,
    @b_2("series_id")
    val seriesId: String
)
