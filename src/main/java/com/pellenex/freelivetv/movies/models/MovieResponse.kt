package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName as b_2

/**
 * All properties have defaults, so MovieResponse() is an empty page with no movies.
 */
data class MovieResponse(
    @b_2("count")
    val count: Int = 0,
    @b_2("next")
    val next: String = "",
    @b_2("previous")
    val previous: String = "",
    @b_2("results")
    val movies: List<Movie> = arrayListOf()
)
