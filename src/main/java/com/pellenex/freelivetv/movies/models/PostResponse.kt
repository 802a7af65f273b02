/*
 * Wraps one page of posts parsed from JSON, with the total count and the next and previous page
 * links.
 */
package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName

data class PostResponse(
    @SerializedName("count")
    var count: Int,
    @SerializedName("next")
    var next: String,
    @SerializedName("previous")
    var previous: String,
    @SerializedName("results")
    var posts: List<Posts>
)
