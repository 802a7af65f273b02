/*
 * Holds one series' details as read from JSON with Gson; properties without an annotation map to
 * JSON keys of the same name, while the four annotated ones take the key given in their
 * annotation.
 */
package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName
import com.pellenex.freelivetv.movies.models.ott.Imdb

/**
 * The liked, disliked and favourite flags are var, so they can be changed on an existing instance,
 * while the vote counts and other fields stay fixed.
 */
data class DetailsOfSeries(
    val description: String,
    val genres: List<String>,
    val geoblock: List<String>,
    val platform: String,
    val platform_rating: Double,
    val popularityScore: Double,
    val series_id: String,
    val series_url: String,
    val tags: List<String>,
    val thumbnail: List<String>,
    val title: String,
    val upvotes_count: Int = 0,
    val downvotes_count: Int = 0,
    @SerializedName("self_liked")
    var selfLiked: Boolean = false,
    @SerializedName("self_disliked")
    var selfDisliked: Boolean = false,
    @SerializedName("favourite")
    var selfFavourite: Boolean = false,
    @SerializedName("imdb")
    var imdb: Imdb
)
