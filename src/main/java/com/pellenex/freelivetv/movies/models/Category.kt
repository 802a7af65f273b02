/*
 * Carries a category name and key that Gson reads from the "category" and "key_id" fields, and is
 * Parcelable so it can travel in Android bundles.
 */
package com.pellenex.freelivetv.movies.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming the fields Gson fills by reflection.
 */
@Keep
@Parcelize
data class Category(

    @SerializedName("category")
    var category: String = "",

    @SerializedName("key_id")
    var keyId: String=""
): Parcelable
