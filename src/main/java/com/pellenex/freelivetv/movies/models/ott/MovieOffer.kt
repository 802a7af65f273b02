/*
 * Wraps a nested JSON "offers" array of MovieOfferFrom entries for Gson.
 */
package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName

data class MovieOffer(
    @SerializedName("offers")
    val movieOfferFrom: List<MovieOfferFrom>
)
