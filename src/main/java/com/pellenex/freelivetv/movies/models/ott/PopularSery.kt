/*
 * Gson decodes one popular series entry. Gson fills the fields without calling the constructor, so
 * a missing key leaves its non-null String property null.
 */
package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName

data class PopularSery(
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("poster")
    val poster: String,
    @SerializedName("series_id")
    val seriesId: String,
    @SerializedName("title")
    val title: String
)
