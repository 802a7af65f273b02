package com.pellenex.freelivetv.movies.models.music

import D5.SerializedName

/**
 * Filled from the "music_categories" key; the constructor gives no default value.
 */
data class NewMusicResponse(
    @SerializedName("music_categories")
    var musiccategories:MutableList<MusicCategory>,
)
