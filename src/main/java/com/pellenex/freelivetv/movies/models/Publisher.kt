/*
 * Holds one JSON record: a category list, a nested GaldeTec under the "content" key, identity and
 * timestamp strings, and a popularity score, and makes it Parcelable. writeToParcel and
 * createFromParcel share one strict field order. GaldeTec's nine fields sit in the stream between
 * category and createdAt. A change to the write order in either class without the matching read
 * shifts every later field, so values come back wrong or a read fails.
 */
package com.pellenex.freelivetv.movies.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Publisher(
    @SerializedName("category")
    var category: List<String> = ArrayList(),
    @SerializedName("content")
    var galdeTec: GaldeTec = GaldeTec(),
    @SerializedName("createdAt")
    var createdAt: String = "",
    @SerializedName("full_name")
    var fullName: String = "",
    @SerializedName("key_id")
    var keyId: String = "",
    @SerializedName("platform")
    var platform: String = "",
    @SerializedName("popularityScore")
    var popularityScore: Double = 0.0,
    @SerializedName("profile_pic_url")
    var profilePicUrl: String = "",
    @SerializedName("updatedAt")
    var updatedAt: String = "",
    @SerializedName("username")
    var username: String = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Publisher> {
        /**
         * createStringArrayList reads back the list that writeStringList wrote, and
         * GaldeTec.createFromParcel reads only its own nine values, so the reads that follow start
         * at createdAt.
         */
        override fun createFromParcel(parcel: Parcel): Publisher {
            return Publisher(
                parcel.createStringArrayList()!!,
                GaldeTec.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Publisher?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList writes a count and then each string, so ["a","b"] writes 2, "a", "b".
        parcel.writeStringList(category)
        // Details are written inline with no type or null marker, so the reader calls
        // GaldeTec.createFromParcel directly at this same position.
        this.galdeTec.writeToParcel(parcel, flags)
        parcel.writeString(createdAt)
        parcel.writeString(fullName)
        parcel.writeString(keyId)
        parcel.writeString(platform)
        // This is the only non-string field after the nested block. It must stay the seventh value
        // read in createFromParcel.
        parcel.writeDouble(popularityScore)
        parcel.writeString(profilePicUrl)
        parcel.writeString(updatedAt)
        parcel.writeString(username)
    }

    override fun describeContents(): Int {
        return 0
    }
}
