/*
 * Same fields as Content, but total_views is Long, so counts above Int's 2147483647 limit still
 * fit.
 */
package com.pellenex.freelivetv.movies.models.others

data class ContentX(
    val description: String,
    val followers: Double,
    val isActive: Any,
    val isDeleted: Any,
    val is_private: Any,
    val is_verified: Any,
    val joining_date: String,
    val total_posts: Any,
    val total_views: Long
)
