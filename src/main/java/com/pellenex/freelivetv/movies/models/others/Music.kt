/*
 * Same shape as Lifestyle, but built from PostX and PublisherX.
 */
package com.pellenex.freelivetv.movies.models.others

data class Music(
    val posts: List<PostX>,
    val publisher: PublisherX
)
