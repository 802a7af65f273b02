/*
 * Models a Gson-parsed response whose music_categories key holds the category list.
 */
package com.pellenex.freelivetv.movies.models.music

import com.google.gson.annotations.SerializedName

data class NewMusicResponse(
    @SerializedName("music_categories")
    var musiccategories:MutableList<MusicCategory>,
)
