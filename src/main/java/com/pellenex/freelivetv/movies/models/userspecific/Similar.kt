/*
 * Gson model pairing a related media id with its poster, both defaulting to empty.
 */
package com.pellenex.freelivetv.movies.models.userspecific

import com.google.gson.annotations.SerializedName

data class Similar(
    @SerializedName("media_id")
    var mediaId: String="",
    @SerializedName("poster")
    var poster: String=""
)
