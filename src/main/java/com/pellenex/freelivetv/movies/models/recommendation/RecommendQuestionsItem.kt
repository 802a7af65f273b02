/*
 * Gson-mapped recommendation question entry with a title, poster, genre list and country media id,
 * plus the user's response.
 */
package com.pellenex.freelivetv.movies.models.recommendation

import com.google.gson.annotations.SerializedName

/**
 * The property userId reads the JSON key _id and userResponse reads response; every field defaults
 * to empty.
 */
data class RecommendQuestionsItem(
	@SerializedName("country_media_id")
	var countryMediaId: String = "",
	@SerializedName("genres")
	var genres: List<String> = emptyList(),
	@SerializedName("poster")
	var poster: String = "",
	@SerializedName("title")
	var title: String = "",
	@SerializedName("_id")
	var userId: String = "",
	@SerializedName("response")
	var userResponse: String = ""
)
