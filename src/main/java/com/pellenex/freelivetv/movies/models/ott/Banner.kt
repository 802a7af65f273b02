/*
 * Maps a promotional banner entry to Kotlin properties, and Gson uses the SerializedName keys to
 * fill them.
 */
package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var that defaults to an empty string, so a no-argument constructor exists.
 */
data class Banner

    (
    @SerializedName("movie_id") var movieId: String = "",
    @SerializedName("object_type") var objectType: String = "",
    @SerializedName("poster") var poster: String = "",
    @SerializedName("series_id") var seriesId: String = "",
    @SerializedName("title") var title: String = "",
    @SerializedName("backdrop") var backdropImageUrl: String = ""
)
