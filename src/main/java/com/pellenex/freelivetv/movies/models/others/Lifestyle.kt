/*
 * Pairs one Publisher with a Post list; equality also compares list order.
 */
package com.pellenex.freelivetv.movies.models.others

data class Lifestyle(
    val posts: List<Post>,
    val publisher: Publisher
)
