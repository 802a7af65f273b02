/*
 * Groups search matches by kind (movies, posts, publishers and series), each read by Gson from its
 * same-named JSON key.
 */
package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName

data class SearchResult(
    @SerializedName("movies")
    var movies: List<Movie>,
    @SerializedName("posts")
    var posts: List<Posts>,
    @SerializedName("publishers")
    var publishers: List<Publisher>,
    @SerializedName("series")
    var series: List<Series>
)
