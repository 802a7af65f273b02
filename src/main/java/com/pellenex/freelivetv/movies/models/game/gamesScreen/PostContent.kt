/*
 * Holds a single caption read from the JSON key caption, empty when absent.
 */
package com.pellenex.freelivetv.movies.models.game.gamesScreen

import com.google.gson.annotations.SerializedName

data class PostContent(
    @SerializedName("caption")
    var caption: String = ""
)
