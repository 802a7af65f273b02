package com.pellenex.freelivetv.movies.models.postrecommendation

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to an empty string rather than null.
 */
data class MovieSelectedResponse(
	@b_2("country_media_id")
	var countryMediaId: String = "",
	@b_2("response")
	var response: String = ""
)
