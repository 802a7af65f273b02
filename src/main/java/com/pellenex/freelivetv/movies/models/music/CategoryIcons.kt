/*
 * Holds one category icon's url, width and height for Gson and Parcelable use; absent keys leave
 * the sizes at 0 and url empty.
 */
package com.pellenex.freelivetv.movies.models.music

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CategoryIcons(
    @SerializedName("height") val height: Int = 0,
    @SerializedName("url") val url: String = "",
    @SerializedName("width") val width: Int = 0
) : Parcelable
