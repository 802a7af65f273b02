/*
 * Holds one post's text, image list and platform counters, filled from JSON by Gson through the
 * SerializedName keys and passed between Android components as a Parcelable. writeToParcel writes
 * the twelve fields in constructor order, and Creator.createFromParcel reads them back by position
 * in that same order, so the two must change together. The Android framework finds the CREATOR
 * field to rebuild instances.
 */
package com.pellenex.freelivetv.movies.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostContent(
    @SerializedName("caption")
    var caption: String = "",
    @SerializedName("description")
    var description: String = "",
    @SerializedName("imageList")
    var imageList: List<String> = arrayListOf(),
    @SerializedName("platform_commentsCount")
    var platformCommentsCount: Long = 0L,
    @SerializedName("platform_dislikesCount")
    var platformDislikesCount: Int = 0,
    @SerializedName("platform_duration")
    var platformDuration: String = "",
    @SerializedName("platform_likesCount")
    var platformLikesCount: Int = 0,
    @SerializedName("platform_videoLink")
    var platformVideoLink: String = "",
    @SerializedName("platform_viewsCount")
    var platformViewsCount: Long = 0L,
    @SerializedName("postUri")
    var postUri: String = "",
    @SerializedName("shortcode")
    var shortcode: String = "",
    @SerializedName("thumbnail")
    var thumbnail: String? = ""
):Parcelable{
    class Creator : Parcelable.Creator<PostContent> {
        override fun createFromParcel(parcel: Parcel): PostContent {
            // Reads are positional and must mirror writeToParcel exactly. For example, swapping
            // the two Int reads would put the likes count into the dislikes field. Only thumbnail
            // is read without !!, because it is the one nullable property.
            return PostContent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PostContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how the Parcelable mechanism finds
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PostContent> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(caption)
        parcel.writeString(description)
        parcel.writeStringList(imageList)
        parcel.writeLong(platformCommentsCount)
        parcel.writeInt(platformDislikesCount)
        parcel.writeString(platformDuration)
        parcel.writeInt(platformLikesCount)
        parcel.writeString(platformVideoLink)
        parcel.writeLong(platformViewsCount)
        parcel.writeString(postUri)
        parcel.writeString(shortcode)
        parcel.writeString(thumbnail)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }


}
