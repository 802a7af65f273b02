/*
 * Gson model holding only a post's caption, which is empty when absent.
 */
package com.pellenex.freelivetv.movies.models.game.gameDetails

import com.google.gson.annotations.SerializedName

data class PostContentX(
    @field:SerializedName("caption")
    var caption: String = ""
)
