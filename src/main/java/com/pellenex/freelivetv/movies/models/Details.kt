/*
 * Holds view, like and dislike counts for Gson and parcels; every parameter has a default, so
 * Kotlin emits a no-arg constructor and fields missing from the input stay zero.
 */
package com.pellenex.freelivetv.movies.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class Details(
    @SerializedName("views")
    val views: Int = 0,
    @SerializedName("likes")
    val likes: Int = 0,
    @SerializedName("dislikes")
    val dislikes: Int = 0): Parcelable
