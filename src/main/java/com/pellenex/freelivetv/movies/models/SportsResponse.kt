/*
 * Gson-mapped response holding a publisher and its posts, defaulting to null and an empty list
 * when they are absent.
 */
package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName

data class SportsResponse(
    @SerializedName("publishers")
    var publisher: Publisher? = null,
    @SerializedName("posts")
    var posts: List<Posts> = listOf(),
    var nativeAdString: String = ""
)
