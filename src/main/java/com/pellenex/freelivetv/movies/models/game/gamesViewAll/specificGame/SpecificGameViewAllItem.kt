/*
 * Gson model for one entry of a specific game's list, mapping snake_case keys such as
 * stream_poster_link onto camelCase properties.
 */
package com.pellenex.freelivetv.movies.models.game.gamesViewAll.specificGame

import com.google.gson.annotations.SerializedName

/**
 * The post_content key nests a PostContent rather than a plain string.
 */
data class SpecificGameViewAllItem(
    @SerializedName("key_id")
    var keyId: String = "",
    @SerializedName("platform")
    var platform: String = "",
    @SerializedName("post_content")
    var postContent: PostContent = PostContent(),
    @SerializedName("stream_id")
    var streamId: String = "",
    @SerializedName("stream_poster_link")
    var streamPosterLink: String = ""
)
