/*
 * Pairs one series' details with the list of its seasons.
 */
package com.pellenex.freelivetv.movies.models

data class SeriesDetail(
    val details: DetailsOfSeries,
    val seasons: List<Season>
)
