/*
 * Holds four link strings that Gson reads from JSON under the annotated keys: three platform
 * deeplinks and one standard web link.
 */
package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName

data class Urls(
    @SerializedName("deeplink_android_tv")
    val deeplinkAndroidTv: String,
    @SerializedName("deeplink_fire_tv")
    val deeplinkFireTv: String,
    @SerializedName("deeplink_tvos")
    val deeplinkTvos: String,
    @SerializedName("standard_web")
    val standardWeb: String
)
