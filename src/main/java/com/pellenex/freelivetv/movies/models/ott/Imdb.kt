/*
 * Gson maps a JSON object's snake_case keys onto these properties through @SerializedName, so
 * Kotlin names can differ from the wire names, as with thumbnail_large becoming largeThumbnail.
 */
package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection, so a key missing from the JSON can leave a non-null String or
 * List holding null, and a number holding zero.
 */
data class Imdb(
    @SerializedName("countries")
    val countries: List<String>,
    @SerializedName("imdb_id")
    val imdbId: String,
    @SerializedName("imdb_url")
    val imdbUrl: String,
    @SerializedName("keywords")
    val keywords: List<String>,
    @SerializedName("languages")
    val languages: List<String>,
    @SerializedName("rating_count")
    val ratingCount: Int,
    @SerializedName("rating_value")
    val ratingValue: Double,
    @SerializedName("release_date")
    val releaseDate: String,
    @SerializedName("runtime")
    val runtime: Int,
    @SerializedName("summary")
    val summary: String,
    @SerializedName("thumbnail_large")
    val largeThumbnail: String,
    @SerializedName("thumbnail_small")
    val smallThumbnail: String
)
