/*
 * Pairs an optional Publisher with its posts; nativeAdString has no SerializedName, so Gson
 * matches the key "nativeAdString".
 */
package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName

data class NewsResponse(
	@SerializedName(value = "publishers")
	var publisher: Publisher? = null,
	@SerializedName(value = "posts")
	var posts: List<Posts> = emptyList(),
	var nativeAdString: String = ""
)
