/*
 * Gson model that reads the caption string inside a post_content JSON object.
 */
package com.pellenex.freelivetv.movies.models.game.gamesViewAll.specificGame

import com.google.gson.annotations.SerializedName

data class PostContent(
    @SerializedName("caption")
    var caption: String = ""
)
