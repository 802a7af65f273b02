/*
 * Holds one offer for a title as Gson reads it, mapping each snake_case JSON key to a property,
 * including the price with its currency, the last change figures, the provider and its links.
 */
package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName

/**
 * presentationType is typed Any, so Gson stores whatever JSON value arrives there, such as a
 * String, a Double or a map.
 */
data class MovieOfferFrom(
    @SerializedName("currency")
    val currency: String,
    @SerializedName("last_change_date")
    val lastChangeDate: String,
    @SerializedName("last_change_date_provider_id")
    val lastChangeDateProviderId: String,
    @SerializedName("last_change_difference")
    val lastChangeDifference: Double,
    @SerializedName("last_change_percent")
    val lastChangePercent: Double,
    @SerializedName("last_change_retail_price")
    val lastChangeRetailPrice: Float,
    @SerializedName("monetization_type")
    val monetizationType: String,
    @SerializedName("presentation_type")
    val presentationType: Any,
    @SerializedName("provider_id")
    val providerId: String,
    @SerializedName("retail_price")
    val retailPrice: Float,
    @SerializedName("urls")
    val urls: Urls,
    @SerializedName("icon_url")
    val providerIconUrl:String,
    @SerializedName("platform_name")
    val platformName:String
)
