package com.pellenex.freelivetv.movies.models.recommendation

import com.google.gson.annotations.SerializedName as b_2

/**
 * genres defaults to an empty list, and every string field defaults to empty.
 */
data class RecommendQuestionsItem(
	@b_2("country_media_id")
	var countryMediaId: String = "",
	@b_2("genres")
	var genres: List<String> = emptyList(),
	@b_2("poster")
	var poster: String = "",
	@b_2("title")
	var title: String = "",
	@b_2("_id")
	var userId: String = "",
	@b_2("response")
	var userResponse: String = ""
)
