/*
 * Holds one playlist image read from JSON; height and width are typed Any, so they take whatever
 * value type the JSON holds.
 */
package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName

data class PlaylistImages(
    @SerializedName("height")
    var height: Any = Any(),
    @SerializedName("url")
    var url: String = "",
    @SerializedName("width")
    var width: Any = Any()
)
