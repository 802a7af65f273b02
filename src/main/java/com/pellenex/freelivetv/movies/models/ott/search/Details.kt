/*
 * Holds the details block that both movie and series search entries embed; Gson maps JSON keys
 * such as original_release_year onto renamed properties.
 */
package com.pellenex.freelivetv.movies.models.ott.search

import com.google.gson.annotations.SerializedName
import com.pellenex.freelivetv.movies.models.ott.Imdb

data class Details(
    @SerializedName("imdb")
    val imdb: Imdb,
    @SerializedName("object_type")
    val objectType: String,
    @SerializedName("original_release_year")
    val releaseYear: Int,
    @SerializedName("runtime")
    val runtimeDuration: Int
)
