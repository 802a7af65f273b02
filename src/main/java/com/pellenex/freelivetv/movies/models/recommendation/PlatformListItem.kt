package com.pellenex.freelivetv.movies.models.recommendation

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every parameter has a default, so a no-argument constructor also exists.
 */
data class PlatformListItem(
	@b_2("icon_url")
	var iconUrl: String = "",
	@b_2("isSelected")
	var isSelected: Boolean = false,
	@b_2("name")
	var name: String = "",
	@b_2("provider_id")
	var providerId: String = ""
)
