package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName as b_2

/**
 * Labelled "offers" again, one level inside the "offers" list of SeriesDetails.
 */
data class SeriesOffer(
    @b_2("offers")
    val offerFrom: List<SeriesOfferFrom>
)
