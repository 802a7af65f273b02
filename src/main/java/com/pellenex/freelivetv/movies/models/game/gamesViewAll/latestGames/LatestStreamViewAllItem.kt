/*
 * Maps one stream item from JSON through Gson with snake_case keys; postContent resolves to the
 * PostContent in this package, and every field defaults so missing keys keep those defaults.
 */
package com.pellenex.freelivetv.movies.models.game.gamesViewAll.latestGames

import com.google.gson.annotations.SerializedName

data class LatestStreamViewAllItem(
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
