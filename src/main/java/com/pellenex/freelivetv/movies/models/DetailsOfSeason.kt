/*
 * Plain record of one season's description, genre, tag and geoblock lists, ratings, ids and URL;
 * no field has a default, so every value must be supplied on construction.
 */
package com.pellenex.freelivetv.movies.models

data class DetailsOfSeason(
    val description: String,
    val genres: List<String>,
    val geoblock: List<String>,
    val platform: String,
    val platform_rating: Double,
    val popularityScore: Double,
    val season_id: String,
    val season_url: String,
    val series_id: String,
    val tags: List<String>,
    val thumbnail: List<Any>,
    val title: String
)
