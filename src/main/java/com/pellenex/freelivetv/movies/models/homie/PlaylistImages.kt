package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each default Any() equals only itself, so two default-built instances never compare equal.
 */
data class PlaylistImages(
    @b_2("height")
    var height: Any = Any(),
    @b_2("url")
    var url: String = "",
    @b_2("width")
    var width: Any = Any()
)
