/*
 * Uses the same three JSON keys as MusicCategory, but reads the "playlists" array into PlaylistsX
 * elements.
 */
package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName

data class MusicPlaylists(
    @SerializedName("category_id")
    var categoryId: String = "",
    @SerializedName("category_name")
    var categoryName: String = "",
    @SerializedName("playlists")
    var playlists: List<PlaylistsX> = listOf()
)
