/*
 * Pairs one season's details with the list of its episodes.
 */
package com.pellenex.freelivetv.movies.models

data class Season(
    val details: DetailsOfSeason,
    val episodes: List<Episode>
)
