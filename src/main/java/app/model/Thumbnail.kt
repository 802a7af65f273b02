/*
 * Holds one nullable string per screen density, filled by Gson and sent between Android components
 * as a Parcelable, with CREATOR rebuilding each instance through the parcel constructor.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Thumbnail(
    @SerializedName("hdpi")
    var hdpi: String? = null,
    @SerializedName("xxxhdpi")
    var xxxhdpi: String? = null,
    @SerializedName("xxhdpi")
    var xxhdpi: String? = null,
    @SerializedName("mdpi")
    var mdpi: String? = null,
    @SerializedName("xhdpi")
    var xhdpi: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun toString(): String {
        return "Thumbnail(hdpi=$hdpi, xxxhdpi=$xxxhdpi, xxhdpi=$xxhdpi, mdpi=$mdpi, xhdpi=${xhdpi})"
    }

    /**
     * Reads must follow the order writeToParcel writes: hdpi, xxxhdpi, xxhdpi, mdpi, xhdpi;
     * mismatching it would swap densities.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null and readString returns it back, so missing densities stay null
        // after the round trip.
        out.writeString(hdpi)
        out.writeString(xxxhdpi)
        out.writeString(xxhdpi)
        out.writeString(mdpi)
        out.writeString(xhdpi)
    }

    companion object CREATOR : Parcelable.Creator<Thumbnail> {

        override fun newArray(size: Int): Array<Thumbnail?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): Thumbnail {
            return Thumbnail(parcel)
        }
    }

}
