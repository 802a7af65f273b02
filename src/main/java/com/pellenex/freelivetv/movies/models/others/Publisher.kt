/*
 * Holds one publisher record as an immutable data class, where every field is non-null and has no
 * default, so each constructor argument must be supplied.
 */
package com.pellenex.freelivetv.movies.models.others

data class Publisher(
    val _id: String,
    val category: List<String>,
    val category_JSON: String,
    val channelId: List<String>,
    val content: Content,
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
