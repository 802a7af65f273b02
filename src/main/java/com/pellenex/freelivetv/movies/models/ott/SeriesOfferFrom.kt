package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName as b_2

/**
 * Several names differ from their labels, such as providerIconUrl for "icon_url". Renames must
 * keep the quoted label.
 */
data class SeriesOfferFrom(
    @b_2("currency")
    val currency: String,
    @b_2("element_count")
    val elementCount: Int,
    @b_2("icon_url")
    val providerIconUrl: String,
    @b_2("monetization_type")
    val monetizationType: String,
    @b_2("new_element_count")
    val newElementCount: Int,
    @b_2("presentation_type")
    val presentationType: List<String>,
    @b_2("provider_id")
    val providerId: String,
    @b_2("type")
    val type: String,
    @b_2("urls")
    val urls: Urls,
    @b_2("platform_name")
    val platformName: String
)
