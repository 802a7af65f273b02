/*
 * Groups Lifestyle, Music and Sport lists, which may be empty but never null.
 */
package com.pellenex.freelivetv.movies.models.others

data class OtResponse(
    val Lifestyle: List<Lifestyle>,
    val Music: List<Music>,
    val Sports: List<Sport>
)
