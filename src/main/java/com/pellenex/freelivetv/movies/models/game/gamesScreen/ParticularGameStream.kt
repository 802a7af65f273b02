/*
 * Maps one game stream from JSON via Gson, each property tied to a snake_case key; with every
 * parameter defaulted, absent keys keep their defaults.
 */
package com.pellenex.freelivetv.movies.models.game.gamesScreen

import com.google.gson.annotations.SerializedName
import com.pellenex.freelivetv.movies.models.PostContent

data class ParticularGameStream(
    @SerializedName("caption")
    var caption: String = "",
    @SerializedName("post_content")
    var postContent: PostContent = PostContent(),
    @SerializedName("channel_name")
    var channelName: String = "",
    @SerializedName("game_name")
    var gameName: String = "",
    @SerializedName("platform")
    var platform: String = "",
    @SerializedName("key_id")
    var keyId: String = "",
    @SerializedName("stream_id")
    var streamId: String = "",
    @SerializedName("stream_poster_link")
    var streamPosterLink: String = ""
)
