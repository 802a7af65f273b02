package com.pellenex.freelivetv.movies.models.game.gameDetails

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor. An item built
 * without arguments holds empty strings and lists, zero counts, false flags, and fresh Details and
 * PostContent objects. The upvotedBy and downvotedBy lists take elements of any type.
 */
data class GameDetailsItem(
    @b_2("category")
    var category: String = "",
    @b_2("channel_name")
    var channelName: String = "",
    @b_2("country")
    var country: List<String> = emptyList(),
    @b_2("createdAt")
    var createdAt: String = "",
    @b_2("details")
    var details: Details = Details(),
    @b_2("downvoted_by")
    var downvotedBy: List<Any> = emptyList(),
    @b_2("downvotes_count")
    var downvotesCount: Int = 0,
    @b_2("favourite")
    var favourite: Boolean = false,
    @b_2("game_name")
    var gameName: String = "",
    @b_2("game_poster_link")
    var gamePosterLink: String = "",
    @b_2("_id")
    var id: String = "",
    @b_2("isVisible")
    var isVisible: Boolean = false,
    @b_2("key_id")
    var keyId: String = "",
    @b_2("platform")
    var platform: String = "",
    @b_2("popularityScore")
    var popularityScore: Double = 0.0,
    @b_2("post_content")
    var postContent: PostContent = PostContent(),
    @b_2("postDate")
    var postDate: String = "",
    @b_2("related_streams")
    var relatedStreams: List<RelatedStream> = emptyList(),
    @b_2("self_disliked")
    var selfDisliked: Boolean = false,
    @b_2("self_liked")
    var selfLiked: Boolean = false,
    @b_2("stream_id")
    var streamId: String = "",
    @b_2("stream_poster_link")
    var streamPosterLink: String = "",
    @b_2("updatedAt")
    var updatedAt: String = "",
    @b_2("upvoted_by")
    var upvotedBy: List<Any> = emptyList(),
    @b_2("upvotes_count")
    var upvotesCount: Int = 0
)
