/*
 * Mirrors the movie entry for one series hit and shares Details with it, but is keyed by series_id
 * and types offers as a read-only List.
 */
package com.pellenex.freelivetv.movies.models.ott.search

import com.google.gson.annotations.SerializedName

data class OttSeriesResult(
    @SerializedName("details")
    val details: Details,
    @SerializedName("genres")
    val genreList: List<String>,
    @SerializedName("offers")
    val offers: List<String>,
    @SerializedName("original_title")
    val title: String,
    @SerializedName("poster")
    val poster: String,
    @SerializedName("series_id")
    val seriesId: String
)
