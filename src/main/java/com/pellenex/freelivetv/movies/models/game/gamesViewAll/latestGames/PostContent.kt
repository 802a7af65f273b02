package com.pellenex.freelivetv.movies.models.game.gamesViewAll.latestGames

import com.google.gson.annotations.SerializedName as b_2

/**
 * It has the same shape as gamesScreen.PostContent, but the two are distinct types and not
 * interchangeable.
 */
data class PostContent(
    @b_2("caption")
    var caption: String = ""
)
