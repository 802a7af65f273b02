package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName as b_2

/**
 * All three lists are required; Music, Lifestyle and Sports have no defaults.
 */
data class OthersResponse(
    @b_2("Music")
    var Music: List<PubPostResponse>,
    @b_2("Lifestyle")
    var Lifestyle: List<PubPostResponse>,
    @b_2("Sports")
    var Sports: List<PubPostResponse>
)
