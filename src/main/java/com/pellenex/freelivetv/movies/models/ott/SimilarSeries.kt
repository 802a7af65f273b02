package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName as b_2

/**
 * As a data class, equality and hashCode compare all three fields.
 */
data class SimilarSeries(
    @b_2("poster")
    val poster: String,
    @b_2("series_id")
    val seriesId: String,
    @b_2("title")
    val title: String
)
