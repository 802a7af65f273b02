/*
 * Holds one series entry parsed by Gson, with each property bound to its snake_case JSON key
 * through SerializedName.
 */
package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName

/**
 * Every property has an empty default, so Kotlin also generates a no-argument constructor for the
 * class.
 */
data class Sery(
    @SerializedName("platform")
    var platform: String = "",
    @SerializedName("poster_link")
    var posterLink: String = "",
    @SerializedName("series_id")
    var seriesId: String = "",
    @SerializedName("tags")
    var tags: List<String> = emptyList(),
    @SerializedName("thumbnail_large")
    var thumbnailLarge: String = "",
    @SerializedName("thumbnail_small")
    var thumbnailSmall: String = "",
    @SerializedName("title")
    var title: String = ""
)
