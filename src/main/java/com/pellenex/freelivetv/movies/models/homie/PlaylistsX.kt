package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName as b_2

/**
 * Mirrors Playlists but holds PlaylistImagesX, so the two lists don't mix.
 */
data class PlaylistsX(
    @b_2("playlist_id")
    var playlistId: String = "",
    @b_2("playlist_images")
    var playlistImages: List<PlaylistImagesX> = listOf(),
    @b_2("playlist_name")
    var playlistName: String = "",
    @b_2("playlist_total_tracks")
    var playlistTotalTracks: Int = 0
)
