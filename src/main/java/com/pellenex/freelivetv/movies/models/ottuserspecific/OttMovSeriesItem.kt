/*
 * Gson-mapped record for one movie or series entry, each property bound to the snake_case JSON key
 * named in its annotation. Because every parameter has a default, Kotlin generates a no-argument
 * constructor, so keys absent from the JSON keep these defaults.
 */
package com.pellenex.freelivetv.movies.models.ottuserspecific

import com.google.gson.annotations.SerializedName
import com.pellenex.freelivetv.movies.models.userspecific.Similar

/**
 * ratingValue falls back to 0.0, so an unrated item looks the same as one rated zero.
 */
data class OttMovSeriesItem(

    @SerializedName("country")
    var country: String = "",
    @SerializedName("country_media_id")
    var countryMediaId: String = "",
    @SerializedName("genres")
    var genres: List<String> = emptyList(),
    @SerializedName("icon_urls")
    var iconUrls: List<String> = emptyList(),
    @SerializedName("media_id")
    var mediaId: String = "",
    @SerializedName("object_type")
    var objectType: String = "",
    @SerializedName("poster")
    var poster: String = "",
    @SerializedName("rating_value")
    var ratingValue: Double = 0.0,
    @SerializedName("similar")
    var similar: List<Similar> = emptyList(),
    @SerializedName("title")
    var title: String = ""
)
