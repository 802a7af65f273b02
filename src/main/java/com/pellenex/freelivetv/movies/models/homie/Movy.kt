package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
data class Movy(
    @b_2("movie_id")
    var movieId: String = "",
    @b_2("platform")
    var platform: String = "",
    @b_2("poster_link")
    var posterLink: String = "",
    @b_2("tags")
    var tags: List<String> = listOf(),
    @b_2("thumbnail_large")
    var thumbnailLarge: String = "",
    @b_2("thumbnail_small")
    var thumbnailSmall: String = "",
    @b_2("title")
    var title: String = ""
)
