/*
 * Gson decodes one provider entry holding its name, id and a single icon URL string.
 */
package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName

data class PlatformX(
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("platform_name")
    val platformName: String,
    @SerializedName("provider_id")
    val providerId: String
)
