/*
 * Holds one platform entry decoded by Gson. All seven values, ids included, stay Strings, and the
 * annotated keys, not the property names, drive the mapping.
 */
package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName

data class Platform(
    @SerializedName("movie_id")
    val movieId: String,
    @SerializedName("platform_name")
    val platformName: String,
    @SerializedName("poster")
    val poster: String,
    @SerializedName("series_id")
    val seriesId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("platform_id")
    val platformId: String
)
