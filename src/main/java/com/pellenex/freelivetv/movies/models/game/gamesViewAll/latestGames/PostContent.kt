/*
 * Nested caption object read into LatestStreamViewAllItem.postContent, defaulting to an empty
 * caption.
 */
package com.pellenex.freelivetv.movies.models.game.gamesViewAll.latestGames

import com.google.gson.annotations.SerializedName

data class PostContent(
    @SerializedName("caption")
    var caption: String = ""
)
