package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName as b_2

/**
 * Same keys as MusicCategory; playlists here holds PlaylistsX elements instead.
 */
data class MusicPlaylists(
    @b_2("category_id")
    var categoryId: String = "",
    @b_2("category_name")
    var categoryName: String = "",
    @b_2("playlists")
    var playlists: List<PlaylistsX> = listOf()
)
