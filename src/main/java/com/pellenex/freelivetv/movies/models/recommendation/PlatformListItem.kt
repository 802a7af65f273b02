/*
 * Gson-mapped platform option holding an icon URL, a name and a provider id, plus an isSelected
 * flag defaulting to false.
 */
package com.pellenex.freelivetv.movies.models.recommendation

import com.google.gson.annotations.SerializedName

data class PlatformListItem(
	@SerializedName("icon_url")
	var iconUrl: String = "",
	@SerializedName("isSelected")
	var isSelected: Boolean = false,
	@SerializedName("name")
	var name: String = "",
	@SerializedName("provider_id")
	var providerId: String = ""
)
