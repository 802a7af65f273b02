package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default; nativeAdString alone carries no SerializedName tag.
 */
data class LifestyleResponse(
    @SerializedName("publishers") var publisher: Publisher? = null,
    @SerializedName("posts") var posts: List<Posts> = emptyList(),
    var nativeAdString: String = ""
)
