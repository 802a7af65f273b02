/*
 * Holds a series' detail record decoded by Gson, whose SerializedName keys map the snake_case JSON
 * fields onto these camelCase properties.
 */
package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName

/**
 * The JSON key offers fills seriesOffers, and each SeriesOffer holds its own nested offers list,
 * so provider entries sit two levels deep.
 */
data class SeriesDetails(
    @SerializedName("clips")
    val clips: ArrayList<Clip>,
    @SerializedName("credits")
    val credits: List<Credit>,
    @SerializedName("genres")
    val genres: List<String>,
    @SerializedName("imdb")
    val imdb: Imdb,
    @SerializedName("object_type")
    val objectType: String,
    @SerializedName("offers")
    val seriesOffers: List<SeriesOffer>,
    @SerializedName("original_release_year")
    val originalReleaseYear: Int,
    @SerializedName("poster")
    val poster: String,
    @SerializedName("series_id")
    val seriesId: String,
    @SerializedName("short_description")
    val shortDescription: String,
    @SerializedName("title")
    val title: String
)
