/*
 * Wraps one group of provider offers read from a nested JSON offers array.
 */
package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName

data class SeriesOffer(
    @SerializedName("offers")
    val offerFrom: List<SeriesOfferFrom>
)
