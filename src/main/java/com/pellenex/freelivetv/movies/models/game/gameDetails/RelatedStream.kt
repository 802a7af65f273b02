/*
 * Gson model for a related stream, with IDs, platform, poster link, game name and a nested
 * PostContentX.
 */
package com.pellenex.freelivetv.movies.models.game.gameDetails

import com.google.gson.annotations.SerializedName

data class RelatedStream(
    @field:SerializedName("key_id")
    var keyId: String = "",
    @field:SerializedName("platform")
    var platform: String = "",
    @field:SerializedName("post_content")
    var postContent: PostContentX = PostContentX(),
    @field:SerializedName("stream_id")
    var streamId: String = "",
    @field:SerializedName("stream_poster_link")
    var streamPosterLink: String = "",
    @field:SerializedName("game_name")
    var gameName: String = ""
)
