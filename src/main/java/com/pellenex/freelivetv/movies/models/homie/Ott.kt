package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field has a default; a ratingValue of 0.0 looks the same as one never set.
 */
data class Ott(
    @b_2("country")
    var country: String = "",
    @b_2("country_media_id")
    var countryMediaId: String = "",
    @b_2("genres")
    var genres: List<String> = listOf(),
    @b_2("icon_urls")
    var iconUrls: List<String> = listOf(),
    @b_2("media_id")
    var mediaId: String = "",
    @b_2("object_type")
    var objectType: String = "",
    @b_2("poster")
    var poster: String = "",
    @b_2("rating_value")
    var ratingValue: Double = 0.0,
    @b_2("title")
    var title: String = ""
)
