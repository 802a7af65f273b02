package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName as b_2

/**
 * The genres property is tagged "results"; next and previous are non-null Strings.
 */
data class GenreResponse(
    @b_2("count")
    val count: Int,
    @b_2("next")
    val next: String,
    @b_2("previous")
    val previous: String,
    @b_2("results")
    val genres: List<Genre>
)
