/*
 * Gson-mapped details holding an Imdb entry and an original release year, defaulting to Imdb() and
 * 0.
 */
package com.pellenex.freelivetv.movies.models.elasticSearch

import com.google.gson.annotations.SerializedName

data class Details(
    @SerializedName("imdb")
    var imdb: Imdb = Imdb(),
    @SerializedName("original_release_year")
    var originalReleaseYear:Int=0
)
