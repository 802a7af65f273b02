/*
 * Holds seventeen on/off flags that Gson reads from JSON whose keys are the strings "1" through
 * "17", and each flag defaults to true when the constructor gets no value for it. Parcelable is
 * implemented by hand. writeToParcel stores each flag as an int, 1 or 0, in constructor order, and
 * CREATOR reads the ints back in that same order. Adding, removing or reordering a property
 * therefore means changing the constructor, the write sequence and the read sequence together.
 */
package com.pellenex.freelivetv.movies.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteConfigAdsModel(

    @SerializedName("1") val interstitial_1: Boolean = true,
    @SerializedName("2") val native_rectangle_2: Boolean = true,
    @SerializedName("3") val native_rectangle_3: Boolean = true,
    @SerializedName("4") val native_rectangle_4: Boolean = true,
    @SerializedName("5") val native_rectangle_5: Boolean = true,
    @SerializedName("6") val native_rectangle_6: Boolean = true,
    @SerializedName("7") val native_rectangle_7: Boolean = true,
    @SerializedName("8") val native_rectangle_8: Boolean = true,
    @SerializedName("9") val native_rectangle_9: Boolean = true,
    @SerializedName("10") val native_rectangle_10: Boolean = true,
    @SerializedName("11") val interstitial_11: Boolean = true,
    @SerializedName("12") val native_square_12: Boolean = true,
    @SerializedName("13") val native_rectangle_13: Boolean = true,
    @SerializedName("14") val native_rectangle_14: Boolean = true,
    @SerializedName("15") val native_rectangle_15: Boolean = true,
    @SerializedName("16") val native_rectangle_16: Boolean = true,
    @SerializedName("17") val interstitial_17: Boolean = true)
    : Parcelable {

    /**
     * Writes one int per flag, with true as 1 and false as 0; flags is ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (interstitial_1) 1 else 0)
        parcel.writeInt(if (native_rectangle_2) 1 else 0)
        parcel.writeInt(if (native_rectangle_3) 1 else 0)
        parcel.writeInt(if (native_rectangle_4) 1 else 0)
        parcel.writeInt(if (native_rectangle_5) 1 else 0)
        parcel.writeInt(if (native_rectangle_6) 1 else 0)
        parcel.writeInt(if (native_rectangle_7) 1 else 0)
        parcel.writeInt(if (native_rectangle_8) 1 else 0)
        parcel.writeInt(if (native_rectangle_9) 1 else 0)
        parcel.writeInt(if (native_rectangle_10) 1 else 0)
        parcel.writeInt(if (interstitial_11) 1 else 0)
        parcel.writeInt(if (native_square_12) 1 else 0)
        parcel.writeInt(if (native_rectangle_13) 1 else 0)
        parcel.writeInt(if (native_rectangle_14) 1 else 0)
        parcel.writeInt(if (native_rectangle_15) 1 else 0)
        parcel.writeInt(if (native_rectangle_16) 1 else 0)
        parcel.writeInt(if (interstitial_17) 1 else 0)
    }

    /**
     * Returns 0 because no field needs special handling such as a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable mechanism finds it as the class's creator field.
     */
    companion object CREATOR : Parcelable.Creator<RemoteConfigAdsModel> {
        override fun createFromParcel(parcel: Parcel): RemoteConfigAdsModel {
            // Arguments are read positionally, so the first int fills interstitial_1. Any nonzero
            // int becomes true: a written 1 reads back as true.
            return RemoteConfigAdsModel(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0)
        }

        /**
         * Returns an array of size nulls, or an empty array when size is 0.
         */
        override fun newArray(size: Int): Array<RemoteConfigAdsModel?> {
            return arrayOfNulls(size)
        }
    }

}
