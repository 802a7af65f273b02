/*
 * Holds two timing settings that Gson reads under snake_case keys, 60 seconds for impressions and
 * 240 minutes for background unless given. It also implements Parcelable by hand, writing and
 * reading its two Ints in one fixed order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImpressionConfig(
    @SerializedName(value = "impression_time_interval_in_sec")
    var impression_time_interval_in_sec: Int  = 60,

    @SerializedName(value = "background_time_interval_in_min")
    var background_time_interval_in_min: Int = 240

): Parcelable{

    override fun toString(): String {
        return "Impressions(impression_time_interval_in_sec=" +
                "${this.impression_time_interval_in_sec}, " +
                "background_time_interval_in_min=" +
                "${this.background_time_interval_in_min})"
    }

    companion object CREATOR : Parcelable.Creator<ImpressionConfig> {
        override fun createFromParcel(parcel: Parcel): ImpressionConfig {
            // Reads must follow the order in writeToParcel, seconds first; both are Int, so a swap
            // would silently trade the values.
            return ImpressionConfig(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ImpressionConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // Zero flags no special objects, such as file descriptors, in the parcel.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(impression_time_interval_in_sec)
        parcel.writeInt(background_time_interval_in_min)
    }


}
