/*
 * Gson model for one game entry's key, icon link and name, left as empty strings when JSON omits
 * them.
 */
package com.pellenex.freelivetv.movies.models.game.gamesScreen

import com.google.gson.annotations.SerializedName

data class GamePage(
    @SerializedName("_id")
    var id: String = "",
    @SerializedName("key_id")
    var keyId: String = "",
    @SerializedName("icon_link")
    var iconLink: String = "",
    @SerializedName("game_name")
    var gameName: String = ""
)
