package com.pellenex.freelivetv.movies.models.music

import com.google.gson.annotations.SerializedName as b_2
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A no-argument instance has zero width and height and an empty url.
 */
@Keep
@Parcelize
data class CategoryIcons(
    @b_2("height") val height: Int = 0,
    @b_2("url") val url: String = "",
    @b_2("width") val width: Int = 0
) : Parcelable
