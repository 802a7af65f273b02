/*
 * Holds one movie's details as parsed by Gson, with an Imdb record, credits, clips and MovieOffer
 * entries nested inside it.
 */
package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "offers" fills movieOffers. The runtime here is read apart from the runtime inside
 * imdb, so the two can differ.
 */
data class MovieDetails(
    @SerializedName("clips")
    val clips: ArrayList<Clip>,
    @SerializedName("credits")
    val credits: List<Credit>,
    @SerializedName("genres")
    val genres: List<String>,
    @SerializedName("imdb")
    val imdb: Imdb,
    @SerializedName("movie_id")
    val movieId: String,
    @SerializedName("object_type")
    val objectType: String,
    @SerializedName("offers")
    val movieOffers: List<MovieOffer>,
    @SerializedName("original_release_year")
    val originalReleaseYear: Int,
    @SerializedName("poster")
    val poster: String,
    @SerializedName("runtime")
    val runtime: Int,
    @SerializedName("short_description")
    val shortDescription: String,
    @SerializedName("title")
    val title: String
)
