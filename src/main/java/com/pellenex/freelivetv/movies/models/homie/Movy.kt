/*
 * Holds one movie entry parsed from JSON by Gson, with each field bound to its snake_case key
 * through @SerializedName.
 */
package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and keys missing
 * from the JSON keep their empty values.
 */
data class Movy(
    @SerializedName("movie_id")
    var movieId: String = "",
    @SerializedName("platform")
    var platform: String = "",
    @SerializedName("poster_link")
    var posterLink: String = "",
    @SerializedName("tags")
    var tags: List<String> = listOf(),
    @SerializedName("thumbnail_large")
    var thumbnailLarge: String = "",
    @SerializedName("thumbnail_small")
    var thumbnailSmall: String = "",
    @SerializedName("title")
    var title: String = ""
)
