/*
 * Moves a live channel record between Android components through a Parcel. writeToParcel writes
 * the fields in a fixed order, and CREATOR.createFromParcel reads them back in exactly that order,
 * so the two must change together. The nested PostContent is written inline by its own
 * writeToParcel and read back through the parcelize creator.
 */
package com.pellenex.freelivetv.movies.models.livechannelmodel

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * key_id and the publisher_desc, publisher_id, publisher_name and publisher_profile_pic fields are
 * non-null, and the reader asserts them with !!.
 */
@Keep
data class LiveChannel(
    val _id: String?,
    val country: List<String>?,
    val createdAt: String?,
    val d_source: String?,
    val isVideo: Boolean?,
    val key_id: String,
    val platform: String?,
    val postDate: String?,
    val post_content: PostContent,
    val poster_link: String?,
    val publisher_country: List<String>?,
    val publisher_desc: String,
    val publisher_id: String,
    val publisher_name: String,
    val publisher_profile_pic: String,
    val updatedAt: String?
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeStringList(country)
        parcel.writeString(createdAt)
        parcel.writeString(d_source)
        // Presence flag first, then the value itself when not null
        if (isVideo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, true is written as 1 then 1, false as 1 then 0, and null as a single 0.
            parcel.writeInt(if (isVideo) 1 else 0)
        }
        parcel.writeString(key_id)
        parcel.writeString(platform)
        parcel.writeString(postDate)
        // Written inline with no null marker, right after postDate, so the reader must consume
        // exactly what PostContent writes.
        post_content.writeToParcel(parcel, flags)
        parcel.writeString(poster_link)
        parcel.writeStringList(publisher_country)
        parcel.writeString(publisher_desc)
        parcel.writeString(publisher_id)
        parcel.writeString(publisher_name)
        parcel.writeString(publisher_profile_pic)
        parcel.writeString(updatedAt)
    }

    /**
     * A return of 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it as the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<LiveChannel> {
        override fun createFromParcel(parcel: Parcel): LiveChannel {
            // Arguments are positional and mirror the write order. For isVideo, a leading 0 gives
            // null without reading a second int.
            return LiveChannel(
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcelableCreator<PostContent>().createFromParcel(parcel),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<LiveChannel?> {
            return arrayOfNulls(size)
        }
    }
}
