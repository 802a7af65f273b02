package com.pellenex.freelivetv.movies.models.music

import com.google.gson.annotations.SerializedName as b_2
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * nativeAdString has no key annotation, unlike the other fields, but Parcelize still writes it
 * with every other constructor property.
 */
@Keep
@Parcelize
data class MusicCategory(
    @b_2("country") var country: String = "",
    @b_2("category_id") var category_id: String = "",
    @b_2("category_name") var category_name: String = "",
    @b_2("category_icons") var category_icons: List<CategoryIcons> = mutableListOf(),
    @b_2("playlists") var playlists: List<Playlists> = emptyList(),
    var nativeAdString: String = ""
) : Parcelable
