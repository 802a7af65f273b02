/*
 * Top-level search response that Gson fills, splitting the hits into a movie list and a series
 * list.
 */
package com.pellenex.freelivetv.movies.models.ott.search

import com.google.gson.annotations.SerializedName

data class OttSearchResult(
    @SerializedName("movies")
    val moviesResult: List<OttMoviesResult>,
    @SerializedName("series")
    val seriesResults: List<OttSeriesResult>
)
