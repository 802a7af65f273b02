package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName as b_2

/**
 * Same keys as MusicPlaylists; playlists here holds Playlists, not PlaylistsX.
 */
data class MusicCategory(
    @b_2("category_id")
    var categoryId: String = "",
    @b_2("category_name")
    var categoryName: String = "",
    @b_2("playlists")
    var playlists: List<Playlists> = listOf()
)
