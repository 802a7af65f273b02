/*
 * Holds one JSON record of text, counts and flags, and makes it Parcelable so it can be passed
 * through Android Parcels. Gson maps JSON keys through the serialized names, and because every
 * constructor parameter has a default, missing keys keep those defaults. writeToParcel and
 * createFromParcel must walk the same nine fields in the same order and types. Publisher embeds
 * this stream inline inside its own.
 */
package com.pellenex.freelivetv.movies.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GaldeTec(
    @SerializedName("description")
    var description: String = "",
    @SerializedName("followers")
    var followers: Double = 0.0,
    @SerializedName("isActive")
    var isActive: Boolean = true,
    @SerializedName("isDeleted")
    var isDeleted: Boolean = false,
    @SerializedName("is_private")
    var isPrivate: Boolean = false,
    @SerializedName("is_verfied")
    var isVerfied: Boolean = false,
    @SerializedName("joining_date")
    var joiningDate: String = "",
    @SerializedName("total_posts")
    var totalPosts: Long = 0L,
    @SerializedName("total_views")
    var totalViews: Long = 0L
) : Parcelable {
    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
     * framework requires.
     */
    companion object CREATOR : Parcelable.Creator<GaldeTec> {
        /**
         * Arguments are read in exactly writeToParcel's order. Any nonzero int becomes true.
         */
        override fun createFromParcel(parcel: Parcel): GaldeTec {
            return GaldeTec(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<GaldeTec?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each Boolean becomes an int, so isActive=true and isDeleted=false write 1 then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeDouble(followers)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(if (isDeleted) 1 else 0)
        parcel.writeInt(if (isPrivate) 1 else 0)
        parcel.writeInt(if (isVerfied) 1 else 0)
        parcel.writeString(joiningDate)
        parcel.writeLong(totalPosts)
        parcel.writeLong(totalViews)
    }

    override fun describeContents(): Int = 0
}
