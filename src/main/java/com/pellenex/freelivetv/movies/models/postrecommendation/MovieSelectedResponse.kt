/*
 * Gson-mapped pair of a country media id and a response string, both defaulting to empty.
 */
package com.pellenex.freelivetv.movies.models.postrecommendation

import com.google.gson.annotations.SerializedName

data class MovieSelectedResponse(
	@SerializedName("country_media_id")
	var countryMediaId: String = "",
	@SerializedName("response")
	var response: String = ""
)
