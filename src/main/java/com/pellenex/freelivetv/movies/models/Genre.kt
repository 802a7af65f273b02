/*
 * Describes a genre with four fields that all have defaults, so Genre() yields empty strings and a
 * zero score. writeToParcel and CREATOR.createFromParcel write and read the fields in the same
 * order.
 */
package com.pellenex.freelivetv.movies.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Genre(
    val genre_id: String = "",
    val genre_name: String = "",
    val popularityScore: Double = 0.0,
    val type: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(genre_id)
        parcel.writeString(genre_name)
        parcel.writeDouble(popularityScore)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Genre> {
        /**
         * The read order must mirror writeToParcel, and !! throws if any string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): Genre {
            return Genre(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Genre?> {
            return arrayOfNulls(size)
        }
    }
}
