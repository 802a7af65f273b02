/*
 * Gson model of a movie entry with a poster, rating, icon URLs and nested Similar items.
 */
package com.pellenex.freelivetv.movies.models.userspecific

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and absent JSON keys keep
 * their defaults.
 */
data class UserSpecificMovieItem(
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
