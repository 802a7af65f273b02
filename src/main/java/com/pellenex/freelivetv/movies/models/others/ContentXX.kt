/*
 * Field-for-field identical to Content; data-class equality still treats the two as different
 * types.
 */
package com.pellenex.freelivetv.movies.models.others

data class ContentXX(
    val description: String,
    val followers: Double,
    val isActive: Any,
    val isDeleted: Any,
    val is_private: Any,
    val is_verified: Any,
    val joining_date: String,
    val total_posts: Any,
    val total_views: Int
)
