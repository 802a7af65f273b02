/*
 * A related-movie entry that Gson fills from the JSON keys movie_id, poster and title.
 */
package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName

data class SimilarMovy(
    @SerializedName("movie_id")
    val movieId: String,
    @SerializedName("poster")
    val poster: String,
    @SerializedName("title")
    val title: String
)
