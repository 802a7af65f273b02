/*
 * Gson model for one banner entry: stream id, platform, poster link and game name, each an empty
 * string when its JSON key is missing.
 */
package com.pellenex.freelivetv.movies.models.game.gamesScreen

import com.google.gson.annotations.SerializedName

data class GameBanner(
    @SerializedName("_id")
    var id: String = "",
    @SerializedName("stream_id")
    var streamId: String = "",
    @SerializedName("platform")
    var platform: String = "",
    @SerializedName("poster_link")
    var streamPosterLink: String = "",
    @SerializedName("game_name")
    var gameName: String = ""
)
