package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field has a default; nativeAdString alone carries no b_2 tag.
 */
data class LifestyleResponse(
    @b_2("publishers") var publisher: Publisher? = null,
    @b_2("posts") var posts: List<Posts> = emptyList(),
    var nativeAdString: String = ""
)
