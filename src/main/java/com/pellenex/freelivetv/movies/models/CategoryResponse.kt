/*
 * Maps one paged category response: a total count, untyped next and previous values, and the
 * category list that Gson reads from "results".
 */
package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName

data class CategoryResponse(
    @SerializedName("count")
    var count: Int,
    @SerializedName("next")
    var next: Any,
    @SerializedName("previous")
    var previous: Any,
    @SerializedName("results")
    var categories : List<Category>
)
