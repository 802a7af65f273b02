package com.pellenex.freelivetv.movies.models.ott.search

import com.google.gson.annotations.SerializedName as b_2

/**
 * Movies and series are kept as separate lists, each with its own result type.
 */
data class OttSearchResult(
    @b_2("movies")
    val moviesResult: List<OttMoviesResult>,
    @b_2("series")
    val seriesResults: List<OttSeriesResult>
)
