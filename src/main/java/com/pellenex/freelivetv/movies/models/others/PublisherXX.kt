/*
 * Holds one publisher record as an immutable value: text identifiers and timestamps, lists of
 * categories, channel ids and countries, a nested ContentXX and an integer popularity score.
 */
package com.pellenex.freelivetv.movies.models.others

/**
 * No property has a default, so Kotlin callers must supply every value.
 */
data class PublisherXX(
    val _id: String,
    val category: List<String>,
    val category_JSON: String,
    val channelId: List<String>,
    val content: ContentXX,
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
