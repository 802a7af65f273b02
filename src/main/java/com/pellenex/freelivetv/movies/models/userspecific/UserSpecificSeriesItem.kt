/*
 * Gson model of a series entry, with the same fields and JSON keys as UserSpecificMovieItem.
 */
package com.pellenex.freelivetv.movies.models.userspecific

import com.google.gson.annotations.SerializedName

/**
 * With all parameters defaulted, a missing rating_value stays 0.0 and missing lists stay empty
 * after parsing.
 */
data class UserSpecificSeriesItem(
    @SerializedName("icon_urls")
    var iconUrls: List<String> = listOf(),
    @SerializedName("media_id")
    var mediaId: String="",
    @SerializedName("poster")
    var poster: String="",
    @SerializedName("rating_value")
    var ratingValue: Double=0.0,
    @SerializedName("similar")
    var similar: List<Similar> = listOf(),
    @SerializedName("title")
    var title: String="",
)
