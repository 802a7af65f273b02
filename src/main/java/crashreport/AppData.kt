/*
 * Holds an app's name, version name and version code and moves them between components as a
 * Parcelable. The parcel constructor must read the three strings in the same order that
 * writeToParcel writes them.
 */
package crashreport

import android.os.Parcel
import android.os.Parcelable

data class AppData(val name: String, val versionName : String, val versionCode : String) : Parcelable {
    /**
     * Reads the fields in the order name, versionName, versionCode, matching writeToParcel; a null
     * string in the parcel makes the !! throw a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(versionName)
        parcel.writeString(versionCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it when it unparcels an AppData; newArray returns an array
     * of nulls that the caller fills.
     */
    companion object CREATOR : Parcelable.Creator<AppData> {
        override fun createFromParcel(parcel: Parcel): AppData = AppData(parcel)

        override fun newArray(size: Int): Array<AppData?> = arrayOfNulls(size)
    }
}
