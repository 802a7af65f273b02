package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each property takes the snake_case key named in its annotation, and all four are non-null
 * Strings.
 */
data class Urls(
    @b_2("deeplink_android_tv")
    val deeplinkAndroidTv: String,
    @b_2("deeplink_fire_tv")
    val deeplinkFireTv: String,
    @b_2("deeplink_tvos")
    val deeplinkTvos: String,
    @b_2("standard_web")
    val standardWeb: String
)
