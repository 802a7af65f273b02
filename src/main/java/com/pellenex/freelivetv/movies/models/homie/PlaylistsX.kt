/*
 * Mirrors Playlists with the same keys and defaults, but its image list holds PlaylistImagesX
 * instead of PlaylistImages.
 */
package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName

data class PlaylistsX(
    @SerializedName("playlist_id")
    var playlistId: String = "",
    @SerializedName("playlist_images")
    var playlistImages: List<PlaylistImagesX> = listOf(),
    @SerializedName("playlist_name")
    var playlistName: String = "",
    @SerializedName("playlist_total_tracks")
    var playlistTotalTracks: Int = 0
)
