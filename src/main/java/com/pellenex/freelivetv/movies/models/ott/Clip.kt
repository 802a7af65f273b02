/*
 * Describes a video clip whose fields Gson reads from snake_case keys, such as external_id into
 * externalId.
 */
package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName

data class Clip(
    @SerializedName("external_id") val externalId: String,
    @SerializedName("name") val name: String,
    @SerializedName("provider") val provider: String,
    @SerializedName("type") val type: String,
    @SerializedName("url") val url: String
)
