/*
 * Holds one playlist read from JSON: its id, name, track count and images, with absent keys
 * leaving empty strings, an empty list or zero tracks.
 */
package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName

data class Playlists(
    @SerializedName("playlist_id")
    var playlistId: String = "",
    @SerializedName("playlist_images")
    var playlistImages: List<PlaylistImages> = listOf(),
    @SerializedName("playlist_name")
    var playlistName: String = "",
    @SerializedName("playlist_total_tracks")
    var playlistTotalTracks: Int = 0
)
