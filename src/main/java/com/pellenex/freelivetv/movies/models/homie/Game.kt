/*
 * Gson model pairing a game name with its key id, stream id and stream poster link.
 */
package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default.
 */
data class Game(
    @SerializedName("game_name")
    var gameName: String = "",
    @SerializedName("key_id")
    var keyId: String = "",
    @SerializedName("stream_id")
    var streamId: String = "",
    @SerializedName("stream_poster_link")
    var streamPosterLink: String = ""
)
