/*
 * Maps one game-details record from JSON onto Kotlin properties through Gson's @SerializedName
 * keys, nesting a Details tally, a PostContent and a list of RelatedStream entries. Because every
 * parameter has a default, Kotlin emits a no-argument constructor, so a key absent from the JSON
 * leaves that property at its empty string, empty list, zero or false value.
 */
package com.pellenex.freelivetv.movies.models.game.gameDetails

import com.google.gson.annotations.SerializedName

/**
 * Vote counts, voter lists and the selfLiked and selfDisliked flags are separate mutable
 * properties; no code here ties them together. The voter lists are typed List<Any>, so Gson fills
 * them with its generic JSON element types.
 */
data class GameDetailsItem(
    @SerializedName("category")
    var category: String = "",
    @SerializedName("channel_name")
    var channelName: String = "",
    @SerializedName("country")
    var country: List<String> = emptyList(),
    @SerializedName("createdAt")
    var createdAt: String = "",
    @SerializedName("details")
    var details: Details = Details(),
    @SerializedName("downvoted_by")
    var downvotedBy: List<Any> = emptyList(),
    @SerializedName("downvotes_count")
    var downvotesCount: Int = 0,
    @SerializedName("favourite")
    var favourite: Boolean = false,
    @SerializedName("game_name")
    var gameName: String = "",
    @SerializedName("game_poster_link")
    var gamePosterLink: String = "",
    @SerializedName("_id")
    var id: String = "",
    @SerializedName("isVisible")
    var isVisible: Boolean = false,
    @SerializedName("key_id")
    var keyId: String = "",
    @SerializedName("platform")
    var platform: String = "",
    @SerializedName("popularityScore")
    var popularityScore: Double = 0.0,
    @SerializedName("post_content")
    var postContent: PostContent = PostContent(),
    @SerializedName("postDate")
    var postDate: String = "",
    @SerializedName("related_streams")
    var relatedStreams: List<RelatedStream> = emptyList(),
    @SerializedName("self_disliked")
    var selfDisliked: Boolean = false,
    @SerializedName("self_liked")
    var selfLiked: Boolean = false,
    @SerializedName("stream_id")
    var streamId: String = "",
    @SerializedName("stream_poster_link")
    var streamPosterLink: String = "",
    @SerializedName("updatedAt")
    var updatedAt: String = "",
    @SerializedName("upvoted_by")
    var upvotedBy: List<Any> = emptyList(),
    @SerializedName("upvotes_count")
    var upvotesCount: Int = 0
)
