/*
 * Holds one post record as an immutable value, with list fields for category, category_JSON and
 * country and a nested PostContentX body.
 */
package com.pellenex.freelivetv.movies.models.others

/**
 * As a data class, equals, hashCode and copy use all seventeen constructor properties, so two
 * instances match only when every field, list contents included, is equal.
 */
data class PostX(
    val _id: String,
    val category: List<String>,
    val category_JSON: List<String>,
    val country: List<String>,
    val createdAt: String,
    val d_source: String,
    val isVideo: Boolean,
    val key_id: String,
    val platform: String,
    val popularityScore: Int,
    val postDate: String,
    val post_content: PostContentX,
    val poster_link: String,
    val publisherID: String,
    val publisherID_JSON: String,
    val short_video: Boolean,
    val updatedAt: String
)
