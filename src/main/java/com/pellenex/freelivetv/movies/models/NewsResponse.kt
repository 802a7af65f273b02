package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only nativeAdString lacks an annotation; with no arguments, publisher is null and posts is
 * empty.
 */
data class NewsResponse(
	@b_2(value = "publishers")
	var publisher: Publisher? = null,
	@b_2(value = "posts")
	var posts: List<Posts> = emptyList(),
	var nativeAdString: String = ""
)
