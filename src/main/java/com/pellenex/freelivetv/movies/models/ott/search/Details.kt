package com.pellenex.freelivetv.movies.models.ott.search

import com.google.gson.annotations.SerializedName as b_2
import com.pellenex.freelivetv.movies.models.ott.Imdb

/**
 * releaseYear and runtimeDuration go by names that differ from their annotated keys.
 */
data class Details(
    @b_2("imdb")
    val imdb: Imdb,
    @b_2("object_type")
    val objectType: String,
    @b_2("original_release_year")
    val releaseYear: Int,
    @b_2("runtime")
    val runtimeDuration: Int
)
