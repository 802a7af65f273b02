package com.pellenex.freelivetv.movies.models.game.gameDetails

import com.google.gson.annotations.SerializedName as b_2

/**
 * postContent starts as an empty PostContentX rather than null, and every other field starts
 * empty.
 */
data class RelatedStream(
    @field:b_2("key_id")
    var keyId: String = "",
    @field:b_2("platform")
    var platform: String = "",
    @field:b_2("post_content")
    var postContent: PostContentX = PostContentX(),
    @field:b_2("stream_id")
    var streamId: String = "",
    @field:b_2("stream_poster_link")
    var streamPosterLink: String = "",
    @field:b_2("game_name")
    var gameName: String = ""
)
