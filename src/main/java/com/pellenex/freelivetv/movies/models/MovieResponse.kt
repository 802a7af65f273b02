/*
 * Gson fills this page of movie results, reading the JSON "results" array into movies; keys absent
 * from the JSON keep these defaults.
 */
package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName

data class MovieResponse(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("next")
    val next: String = "",
    @SerializedName("previous")
    val previous: String = "",
    @SerializedName("results")
    val movies: List<Movie> = arrayListOf()
)
