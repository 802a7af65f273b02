/*
 * Pairs one PublisherXX with the list of PostXX posts that go with it.
 */
package com.pellenex.freelivetv.movies.models.others

data class Sport(
    val posts: List<PostXX>,
    val publisher: PublisherXX
)
