package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName as b_2

/**
 * isSelected is a mutable part of equals/hashCode, so toggling it while stored in a HashSet breaks
 * lookup.
 */
data class OttPlatform(
    @b_2("icon_url")
    var iconUrl: String = "",
    @b_2("isSelected")
    var isSelected: Boolean = false,
    @b_2("platform_name")
    var platformName: String = "",
    @b_2("provider_id")
    var providerId: String = ""
)
