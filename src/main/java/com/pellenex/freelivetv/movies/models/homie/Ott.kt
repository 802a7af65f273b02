/*
 * Holds one media entry parsed from JSON by Gson, with country and media ids, genres, icon links,
 * a poster, a rating and a title.
 */
package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName

/**
 * With these defaults, a missing rating_value reads as 0.0, so an absent rating looks the same as
 * a real zero, and missing arrays become empty lists.
 */
data class Ott(
    @SerializedName("country")
    var country: String = "",
    @SerializedName("country_media_id")
    var countryMediaId: String = "",
    @SerializedName("genres")
    var genres: List<String> = listOf(),
    @SerializedName("icon_urls")
    var iconUrls: List<String> = listOf(),
    @SerializedName("media_id")
    var mediaId: String = "",
    @SerializedName("object_type")
    var objectType: String = "",
    @SerializedName("poster")
    var poster: String = "",
    @SerializedName("rating_value")
    var ratingValue: Double = 0.0,
    @SerializedName("title")
    var title: String = ""
)
