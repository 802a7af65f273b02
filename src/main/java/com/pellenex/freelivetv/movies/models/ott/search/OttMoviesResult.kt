package com.pellenex.freelivetv.movies.models.ott.search

import com.google.gson.annotations.SerializedName as b_2

import java.util.ArrayList

/**
 * offers is declared as java.util.ArrayList here, but as List in OttSeriesResult.
 */
data class OttMoviesResult(
    @b_2("details")
    val details: Details,
    @b_2("genres")
    val genreList: List<String>,
    @b_2("movie_id")
    val movieId: String,
    @b_2("offers")
    val offers: ArrayList<String>,
    @b_2("original_title")
    val title: String,
    @b_2("poster")
    val poster: String
)
