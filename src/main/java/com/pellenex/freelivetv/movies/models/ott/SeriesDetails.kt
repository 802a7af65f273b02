package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each property keeps its own quoted label, so renaming a Kotlin property such as seriesOffers
 * leaves its "offers" label unchanged.
 */
data class SeriesDetails(
    @b_2("clips")
    val clips: ArrayList<Clip>,
    @b_2("credits")
    val credits: List<Credit>,
    @b_2("genres")
    val genres: List<String>,
    @b_2("imdb")
    val imdb: Imdb,
    @b_2("object_type")
    val objectType: String,
    @b_2("offers")
    val seriesOffers: List<SeriesOffer>,
    @b_2("original_release_year")
    val originalReleaseYear: Int,
    @b_2("poster")
    val poster: String,
    @b_2("series_id")
    val seriesId: String,
    @b_2("short_description")
    val shortDescription: String,
    @b_2("title")
    val title: String
)
