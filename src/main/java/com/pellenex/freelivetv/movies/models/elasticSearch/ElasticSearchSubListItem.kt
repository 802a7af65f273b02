/*
 * Holds one search result item that Gson reads from JSON. Each @SerializedName ties a JSON key,
 * such as movie_id or category_JSON, to a camelCase property. Every property is mutable and has a
 * default, so an item can be built empty and filled in later.
 */
package com.pellenex.freelivetv.movies.models.elasticSearch

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Gson can use it, which means keys missing from the JSON keep the empty string, empty list, zero
 * or fresh Details set here.
 */
data class ElasticSearchSubListItem(

    @SerializedName(value = "mode")
    var mode: String = "",

    @SerializedName(value = "thumbnail")
    var thumbnail: String = "",

    @SerializedName(value = "movie_id")
    var movieId: String = "",

    @SerializedName(value = "tags")
    var tags: List<String> = emptyList(),

    @SerializedName(value = "poster")
    var poster: String = "",

    @SerializedName(value = "title")
    var title: String = "",

    @SerializedName(value = "caption")
    var caption: String = "",

    @SerializedName(value = "category_JSON")
    var categoryJSON: List<String> = emptyList(),

    @SerializedName(value = "details")
    var details: Details = Details(),

    @SerializedName(value = "genres")
    var genres: List<String> = emptyList(),

    @SerializedName(value = "key_id")
    var keyId: String = "",

    @SerializedName(value = "offers")
    var offers: List<String> = emptyList(),

    @SerializedName(value = "platform")
    var platform: String = "",

    @SerializedName(value = "playlist_id")
    var playlistId: String = "",

    @SerializedName(value = "popularityScore")
    var popularityScore: Int = 0,

    @SerializedName(value = "runtime")
    var runtime: Int = 0,

    @SerializedName(value = "series_id")
    var seriesId: String = "",

    @SerializedName(value = "stream_id")
    var streamId: String = "",

    @SerializedName(value = "track_id")
    var trackId: String = "",

    @SerializedName(value = "type")
    var type: String = ""
)
