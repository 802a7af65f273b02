package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName as b_2

/**
 * All five values are required and read-only once the clip is constructed.
 */
data class Clip(
    @b_2("external_id") val externalId: String,
    @b_2("name") val name: String,
    @b_2("provider") val provider: String,
    @b_2("type") val type: String,
    @b_2("url") val url: String
)
