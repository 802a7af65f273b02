/*
 * Pairs one series' details with its similar series, as Gson reads them from the annotated keys.
 */
package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName

data class OttSeriesDetails(
    @SerializedName("series_details")
    val seriesDetails: SeriesDetails,
    @SerializedName("similar_series")
    val similarSeries: List<SimilarSeries>
)
