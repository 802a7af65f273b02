package com.pellenex.freelivetv.movies.models.postrecommendation

import com.google.gson.annotations.SerializedName as b_2

data class SelectedMoviesPostResponse(
	@b_2("app_version")
	var appVersion: String = "",
	@b_2("id")
	var id: String = "",
	@b_2("os_platform")
	var osPlatform: String = "",
	@b_2("package_id")
	var packageId: String = "",
	@b_2("responses")
	var respons: List<MovieSelectedResponse> = emptyList(),
	@b_2("user_id")
	var userId: String = "",
	@b_2("country")
	var countryCode: String = ""
)
