/*
 * Gson fills this class from JSON keyed count, next, previous and results, and stores the results
 * array as genres.
 */
package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName

data class GenreResponse(
    @SerializedName("count")
    val count: Int,
    @SerializedName("next")
    val next: String,
    @SerializedName("previous")
    val previous: String,
    @SerializedName("results")
    val genres: List<Genre>
)
