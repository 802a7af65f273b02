/*
 * Gson-mapped platform entry; isSelected, unlike the snake_case keys beside it, is read from a
 * camelCase JSON key.
 */
package com.pellenex.freelivetv.movies.models.ottuserspecific

import com.google.gson.annotations.SerializedName

data class UserPlatform(

    @SerializedName("icon_url")
    var iconUrl: String = "",
    @SerializedName("isSelected")
    var isSelected: Boolean = false,
    @SerializedName("platform_name")
    var platformName: String = "",
    @SerializedName("provider_id")
    var providerId: String = ""
)
