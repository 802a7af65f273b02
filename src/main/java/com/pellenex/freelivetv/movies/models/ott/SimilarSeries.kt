/*
 * A related-series entry that Gson fills from the JSON keys poster, series_id and title, in the
 * same shape as SimilarMovy.
 */
package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName

data class SimilarSeries(
    @SerializedName("poster")
    val poster: String,
    @SerializedName("series_id")
    val seriesId: String,
    @SerializedName("title")
    val title: String
)
