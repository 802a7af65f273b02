/*
 * Gson-mapped record holding app version, id, platform, package, user and country fields, plus a
 * list of MovieSelectedResponse entries.
 */
package com.pellenex.freelivetv.movies.models.postrecommendation

import com.google.gson.annotations.SerializedName

/**
 * The list property respons is read and written under the JSON key responses, and countryCode
 * under country; every field has a default.
 */
data class SelectedMoviesPostResponse(
	@SerializedName("app_version")
	var appVersion: String = "",
	@SerializedName("id")
	var id: String = "",
	@SerializedName("os_platform")
	var osPlatform: String = "",
	@SerializedName("package_id")
	var packageId: String = "",
	@SerializedName("responses")
	var respons: List<MovieSelectedResponse> = emptyList(),
	@SerializedName("user_id")
	var userId: String = "",
	@SerializedName("country")
	var countryCode: String = ""
)
