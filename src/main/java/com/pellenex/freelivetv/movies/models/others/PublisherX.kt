/*
 * Mirrors Publisher field for field, except that content is a ContentX rather than a Content, so
 * the two types are not interchangeable.
 */
package com.pellenex.freelivetv.movies.models.others

data class PublisherX(
    val _id: String,
    val category: List<String>,
    val category_JSON: String,
    val channelId: List<String>,
    val content: ContentX,
    val country: List<String>,
    val createdAt: String,
    val d_source: String,
    val key_id: String,
    val platform: String,
    val popularityScore: Int,
    val profile_pic_url: String,
    val updatedAt: String,
    val username: String
)
