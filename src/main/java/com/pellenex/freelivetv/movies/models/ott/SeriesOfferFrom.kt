/*
 * Describes one provider offer for a series, decoded by Gson from an entry of the inner offers
 * array.
 */
package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection, so a key missing from the JSON leaves its field null despite the
 * non-null Kotlin types; icon_url lands in providerIconUrl.
 */
data class SeriesOfferFrom(
    @SerializedName("currency")
    val currency: String,
    @SerializedName("element_count")
    val elementCount: Int,
    @SerializedName("icon_url")
    val providerIconUrl: String,
    @SerializedName("monetization_type")
    val monetizationType: String,
    @SerializedName("new_element_count")
    val newElementCount: Int,
    @SerializedName("presentation_type")
    val presentationType: List<String>,
    @SerializedName("provider_id")
    val providerId: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("urls")
    val urls: Urls,
    @SerializedName("platform_name")
    val platformName: String
)
