package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName as b_2

/**
 * playlistTotalTracks is set apart from playlistImages and needn't match its size.
 */
data class Playlists(
    @b_2("playlist_id")
    var playlistId: String = "",
    @b_2("playlist_images")
    var playlistImages: List<PlaylistImages> = listOf(),
    @b_2("playlist_name")
    var playlistName: String = "",
    @b_2("playlist_total_tracks")
    var playlistTotalTracks: Int = 0
)
