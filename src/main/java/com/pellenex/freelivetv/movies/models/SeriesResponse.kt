/*
 * Maps a paged JSON list response: a count, next and previous values, and the series under the
 * "results" key.
 */
package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName

data class SeriesResponse(
    @SerializedName("count")
    val count: Int,
    @SerializedName("next")
    val next: String,
    @SerializedName("previous")
    val previous: String,
    @SerializedName("results")
    val series: List<Series>
)
