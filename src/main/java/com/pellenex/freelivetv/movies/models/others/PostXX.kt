/*
 * Holds a post record shaped like PostX but without d_source, poster_link or short_video, and with
 * a PostContentXX body.
 */
package com.pellenex.freelivetv.movies.models.others

/**
 * All fourteen properties are non-null, so each must be supplied when an instance is built.
 */
data class PostXX(
    val _id: String,
    val category: List<String>,
    val category_JSON: List<String>,
    val country: List<String>,
    val createdAt: String,
    val isVideo: Boolean,
    val key_id: String,
    val platform: String,
    val popularityScore: Int,
    val postDate: String,
    val post_content: PostContentXX,
    val publisherID: String,
    val publisherID_JSON: String,
    val updatedAt: String
)
