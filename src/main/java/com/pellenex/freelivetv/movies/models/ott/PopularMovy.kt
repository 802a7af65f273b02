/*
 * Gson decodes one popular movie entry: title, poster, movie id and icon URL, all Strings.
 */
package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName

data class PopularMovy(
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("movie_id")
    val movieId: String,
    @SerializedName("poster")
    val poster: String,
    @SerializedName("title")
    val title: String
)
