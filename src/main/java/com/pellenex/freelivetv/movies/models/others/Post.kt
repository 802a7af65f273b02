/*
 * Holds one post record: identifiers, category and country lists, timestamps, voter lists and vote
 * counts, with a nested PostContent for caption, media and platform figures.
 */
package com.pellenex.freelivetv.movies.models.others

/**
 * Every property is non-nullable and has no default, so constructing a Post requires all
 * twenty-one values.
 */
data class Post(
    val _id: String,
    val category: List<String>,
    val category_JSON: List<String>,
    val country: List<String>,
    val createdAt: String,
    val d_source: String,
    val downvoted_by: List<Any>,
    val downvotes_count: Int,
    val isVideo: Boolean,
    val key_id: String,
    val platform: String,
    val popularityScore: Int,
    val postDate: String,
    val post_content: PostContent,
    val poster_link: String,
    val publisherID: String,
    val publisherID_JSON: String,
    val short_video: Boolean,
    val updatedAt: String,
    val upvoted_by: List<Any>,
    val upvotes_count: Int
)
