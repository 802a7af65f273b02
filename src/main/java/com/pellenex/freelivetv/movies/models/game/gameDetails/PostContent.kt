/*
 * Gson model for a post's caption, description, video link and like, dislike and view counts, read
 * from platform_-prefixed JSON keys.
 */
package com.pellenex.freelivetv.movies.models.game.gameDetails

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and keys missing from the
 * JSON stay empty or zero.
 */
data class PostContent(
    @field:SerializedName("caption")
    var caption: String = "",
    @field:SerializedName("description")
    var description: String = "",
    @field:SerializedName("platform_dislikesCount")
    var platformDislikesCount: Int = 0,
    @field:SerializedName("platform_likesCount")
    var platformLikesCount: Int = 0,
    @field:SerializedName("platform_videoLink")
    var platformVideoLink: String = "",
    @field:SerializedName("platform_viewsCount")
    var platformViewsCount: Int = 0
)
