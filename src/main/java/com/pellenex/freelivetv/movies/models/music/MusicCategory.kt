/*
 * Mutable music category that Gson fills from JSON, holding its country, id, name, icon list and
 * Playlists, and that can be passed as a Parcelable.
 */
package com.pellenex.freelivetv.movies.models.music

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MusicCategory(
    @SerializedName("country") var country: String = "",
    @SerializedName("category_id") var category_id: String = "",
    @SerializedName("category_name") var category_name: String = "",
    @SerializedName("category_icons") var category_icons: List<CategoryIcons> = mutableListOf(),
    @SerializedName("playlists") var playlists: List<Playlists> = emptyList(),
    var nativeAdString: String = ""
) : Parcelable
