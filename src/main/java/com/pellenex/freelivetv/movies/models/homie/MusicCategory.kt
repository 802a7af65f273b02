/*
 * Groups playlists under one category id and name for Gson parsing, reading the "playlists" array
 * into Playlists elements.
 */
package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName

data class MusicCategory(
    @SerializedName("category_id")
    var categoryId: String = "",
    @SerializedName("category_name")
    var categoryName: String = "",
    @SerializedName("playlists")
    var playlists: List<Playlists> = listOf()
)
