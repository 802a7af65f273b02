/*
 * Holds Gson-parsed PubPostResponse lists for three categories, read from the JSON keys Music,
 * Lifestyle and Sports.
 */
package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName

data class OthersResponse(
    @SerializedName("Music")
    var Music: List<PubPostResponse>,
    @SerializedName("Lifestyle")
    var Lifestyle: List<PubPostResponse>,
    @SerializedName("Sports")
    var Sports: List<PubPostResponse>
)
