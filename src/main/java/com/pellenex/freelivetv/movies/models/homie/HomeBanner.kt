/*
 * Gson model for one banner entry, mapping snake_case JSON keys onto camelCase properties and
 * carrying movie, series, stream and game ids beside title, backdrop and poster links.
 */
package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin adds a no-arg constructor, so Gson leaves absent
 * keys as empty strings.
 */
data class HomeBanner(
    @SerializedName("backdrop")
    var backdrop: String = "",
    @SerializedName("key_id")
    var keyId: String = "",
    @SerializedName("mode")
    var mode: String = "",
    @SerializedName("movie_id")
    var movieId: String = "",
    @SerializedName("object_type")
    var objectType: String = "",
    @SerializedName("platform")
    var platform: String = "",
    @SerializedName("poster")
    var poster: String = "",
    @SerializedName("poster_link")
    var posterLink: String = "",
    @SerializedName("series_id")
    var seriesId: String = "",
    @SerializedName("stream_id")
    var streamId: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("game_name")
    var gameName: String = ""
)
