/*
 * Gson model of one provider with an icon, name, id and a selection flag.
 */
package com.pellenex.freelivetv.movies.models.userspecific

import com.google.gson.annotations.SerializedName

/**
 * isSelected stays false unless the JSON sets it.
 */
data class UserSpecificPlatformItem(
    @SerializedName("icon_url")
    var iconUrl: String="",
    @SerializedName("isSelected")
    var isSelected: Boolean=false,
    @SerializedName("name")
    var name: String="",
    @SerializedName("provider_id")
    var providerId: String=""
)
