/*
 * Gson decodes one genre entry with its title, poster, type, and both movie and series ids.
 */
package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Here icon_url is read as a JSON array of strings, not as one string.
 */
data class PlatformGenre(
    @SerializedName("genre_name")
    val genreName: String,
    @SerializedName("movie_id")
    val movieId: String,
    @SerializedName("poster")
    val poster: String,
    @SerializedName("series_id")
    val seriesId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("icon_url")
    val iconUrl: ArrayList<String>
)
