/*
 * Gson maps one streaming platform from JSON using the annotated keys, and every field has a
 * default, so a missing key leaves an empty string or false.
 */
package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName

data class OttPlatform(
    @SerializedName("icon_url")
    var iconUrl: String = "",
    @SerializedName("isSelected")
    var isSelected: Boolean = false,
    @SerializedName("platform_name")
    var platformName: String = "",
    @SerializedName("provider_id")
    var providerId: String = ""
)
