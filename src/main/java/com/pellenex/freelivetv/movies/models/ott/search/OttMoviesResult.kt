/*
 * Describes one movie entry from the search response's movies array; Gson fills it, nesting
 * Details and reading genres and offers as string lists, with offers typed as java.util.ArrayList.
 */
package com.pellenex.freelivetv.movies.models.ott.search

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class OttMoviesResult(
    @SerializedName("details")
    val details: Details,
    @SerializedName("genres")
    val genreList: List<String>,
    @SerializedName("movie_id")
    val movieId: String,
    @SerializedName("offers")
    val offers: ArrayList<String>,
    @SerializedName("original_title")
    val title: String,
    @SerializedName("poster")
    val poster: String
)
