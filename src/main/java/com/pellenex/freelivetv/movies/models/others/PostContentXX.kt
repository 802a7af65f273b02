/*
 * Carries the same twelve post fields as PostContentX, with the same names and order, as an
 * immutable data class.
 */
package com.pellenex.freelivetv.movies.models.others

/**
 * Every count here, including likes, dislikes and views, is Int, so a fractional value cannot be
 * stored without converting it first.
 */
data class PostContentXX(
    val caption: String,
    val description: String,
    val imageList: List<String>,
    val platform_commentsCount: Int,
    val platform_dislikesCount: Int,
    val platform_duration: String,
    val platform_likesCount: Int,
    val platform_videoLink: String,
    val platform_viewsCount: Int,
    val postUri: String,
    val shortcode: String,
    val thumbnail: String
)
