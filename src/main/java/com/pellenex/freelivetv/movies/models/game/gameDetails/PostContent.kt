package com.pellenex.freelivetv.movies.models.game.gameDetails

import com.google.gson.annotations.SerializedName as b_2

/**
 * All properties have defaults, so an absent count reads as 0, the same as a real zero.
 */
data class PostContent(
    @field:b_2("caption")
    var caption: String = "",
    @field:b_2("description")
    var description: String = "",
    @field:b_2("platform_dislikesCount")
    var platformDislikesCount: Int = 0,
    @field:b_2("platform_likesCount")
    var platformLikesCount: Int = 0,
    @field:b_2("platform_videoLink")
    var platformVideoLink: String = "",
    @field:b_2("platform_viewsCount")
    var platformViewsCount: Int = 0
)
