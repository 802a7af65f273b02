/*
 * Holds one children's-day item that Gson fills from JSON keys and that Android can pass between
 * components as a Parcelable. writeToParcel writes four strings and two string lists in a fixed
 * order, and CREATOR reads them back in that same order to rebuild the object.
 */
package com.pellenex.freelivetv.movies.models.specialevent

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ChildrensDaySpecial(
        @SerializedName("media_id") val mediaId : String,
        @SerializedName("poster") val poster : String,
        @SerializedName("title") val title : String,
        @SerializedName("genres") val genres : List<String>,
        @SerializedName("icon_urls") val iconUrls : List<String>,
        @SerializedName("object_type") val objectType : String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildrensDaySpecial> = object :
            Parcelable.Creator<ChildrensDaySpecial> {
            // Reads fields in exactly the order writeToParcel writes them; swapping two reads
            // would put values in the wrong properties or misread a list. Each !! throws if the
            // parcel yields null.
            override fun createFromParcel(parcel: Parcel): ChildrensDaySpecial {
                return ChildrensDaySpecial(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.createStringArrayList()!!,
                        parcel.createStringArrayList()!!,
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ChildrensDaySpecial?> = arrayOfNulls(size)

        }
    }

    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
       out.writeString(mediaId)
        out.writeString(poster)
        out.writeString(title)
        out.writeStringList(genres)
        out.writeStringList(iconUrls)
        out.writeString(objectType)
    }
}
