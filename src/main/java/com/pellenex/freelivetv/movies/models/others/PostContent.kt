/*
 * Carries a post's text, image and video links, and counts taken from its source platform.
 */
package com.pellenex.freelivetv.movies.models.others

/**
 * Likes, dislikes and views are Double, while the comment count is Int.
 */
data class PostContent(
    val caption: String,
    val description: String,
    val imageList: List<String>,
    val platform_commentsCount: Int,
    val platform_dislikesCount: Double,
    val platform_duration: String,
    val platform_likesCount: Double,
    val platform_videoLink: String,
    val platform_viewsCount: Double,
    val postUri: String,
    val shortcode: String,
    val thumbnail: String
)
