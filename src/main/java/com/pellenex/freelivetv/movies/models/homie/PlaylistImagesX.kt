package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName as b_2

/**
 * Same shape as PlaylistImages but a distinct type; instances of the two never compare equal.
 */
data class PlaylistImagesX(
    @b_2("height")
    var height: Any = Any(),
    @b_2("url")
    var url: String = "",
    @b_2("width")
    var width: Any = Any()
)
