/*
 * Carries an OTT home feed read by Gson, where five lists come from snake_case JSON keys. The
 * flags, user lists, banner position and ad string have no annotation, so Gson reads them under
 * their own property names.
 */
package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName
import com.pellenex.freelivetv.movies.models.ottuserspecific.OttMovSeriesItem
import com.pellenex.freelivetv.movies.models.ottuserspecific.UserPlatform

/**
 * Every parameter has a default, so Kotlin provides a no-argument constructor for Gson to use, and
 * keys missing from the JSON keep their empty list, false or zero; the var fields can be set after
 * parsing.
 */
data class OttHomeItem(
    @SerializedName("banners")
    var banners: List<Banner> = listOf(),
    @SerializedName("platform")
    val platform: List<com.pellenex.freelivetv.movies.models.ott.Platform> = listOf(),
    @SerializedName("platforms")
    val platforms: List<com.pellenex.freelivetv.movies.models.ott.PlatformX> = listOf(),
    @SerializedName("popular_movies")
    val popularMovies: List<com.pellenex.freelivetv.movies.models.ott.PopularMovy> = listOf(),
    @SerializedName("popular_series")
    val popularSeries: List<com.pellenex.freelivetv.movies.models.ott.PopularSery> = listOf(),
    val ratingBar: Boolean = false,
    val loginTab: Boolean = false,
    val searchTab: Boolean = false,
    var userPlatforms: List<UserPlatform> = listOf(),
    var userMovies: List<OttMovSeriesItem> = listOf(),
    var userSeries: List<OttMovSeriesItem> = listOf(),
    var currentBannerPosition:Int = 0,
    var nativeAdString:String = ""
)
