package com.pellenex.freelivetv.movies.models.game.gameDetails

import com.google.gson.annotations.SerializedName as b_2

/**
 * Carries only the caption, which starts as an empty string rather than null.
 */
data class PostContentX(
    @field:b_2("caption")
    var caption: String = ""
)
