/*
 * Has the same fields and JSON keys as PlaylistImages, but is a separate type used for the image
 * list in PlaylistsX.
 */
package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName

data class PlaylistImagesX(
    @SerializedName("height")
    var height: Any = Any(),
    @SerializedName("url")
    var url: String = "",
    @SerializedName("width")
    var width: Any = Any()
)
