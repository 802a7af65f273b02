/*
 * Posts holds one content post that Gson fills from JSON by the serialized key names, and it can
 * be handed between Android components as a Parcelable. writeToParcel flattens the fields in a
 * fixed order, and Creator.createFromParcel rebuilds a Posts by reading them back in exactly that
 * order. Booleans travel as ints, and the nested PostContent is written and read in place by its
 * own parceling code.
 */
package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Posts(
    @SerializedName("category")
    var category: MutableList<String> = mutableListOf(),

    @SerializedName("category_JSON")
    var categoryJSON: MutableList<String> = mutableListOf(),

    @SerializedName("createdAt")
    var createdAt: String = "",

    @SerializedName("isVideo")
    var isVideo: Boolean = true,

    @SerializedName("key_id")
    var keyId: String = "",

    @SerializedName("platform")
    var platform: String = "",

    @SerializedName("popularityScore")
    var popularityScore: Double = 0.0,

    @SerializedName("post_content")
    var postContent: PostContent = PostContent(),

    @SerializedName("postDate")
    var postDate: String = "",

    @SerializedName("publisherID")
    var publisherID: String = "",

    @SerializedName("publisherID_JSON")
    var publisherIDJSON: String = "",

    @SerializedName("updatedAt")
    var updatedAt: String = "",

    @SerializedName("upvoted_by")
    var upvotedby: MutableList<String> = mutableListOf(),

    @SerializedName("downvoted_by")
    var downvotedby: MutableList<String> = mutableListOf(),

    @SerializedName("upvotes_count")
    var upvotescount: Int = 0,

    @SerializedName("downvotes_count")
    var downvotescount: Int = 0,

    @SerializedName("publisher_pic")
    var publisherImageUrl: String = "",

    @SerializedName("publisher_name")
    var publisherName: String = "",

    @SerializedName("self_liked")
    var selfLiked: Boolean = false,

    @SerializedName("self_disliked")
    var selfDisliked: Boolean = false,

    @SerializedName("favourite")
    var selfFavourite: Boolean = false,

    @SerializedName("isNative")
    var isNativeYtVideo: Boolean = true,
) : Parcelable {

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The write order is a contract with createFromParcel, so adding, removing or reordering a
    // field must change both sides alike. Each boolean is written as an int: for example, isVideo
    // = true is written as 1 and read back as true because 1 != 0.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(category)
        out.writeStringList(categoryJSON)
        out.writeString(createdAt)
        out.writeInt(if (isVideo) 1 else 0)
        out.writeString(keyId)
        out.writeString(platform)
        out.writeDouble(popularityScore)
        // PostContent is written inline with no class name or null marker, so the reader must call
        // PostContent.CREATOR.createFromParcel at this same position.
        postContent.writeToParcel(out, flags)
        out.writeString(postDate)
        out.writeString(publisherID)
        out.writeString(publisherIDJSON)
        out.writeString(updatedAt)
        out.writeStringList(upvotedby)
        out.writeStringList(downvotedby)
        out.writeInt(upvotescount)
        out.writeInt(downvotescount)
        out.writeString(publisherImageUrl)
        out.writeString(publisherName)
        out.writeInt(if (selfLiked) 1 else 0)
        out.writeInt(if (selfDisliked) 1 else 0)
        out.writeInt(if (selfFavourite) 1 else 0)
        out.writeInt(if (isNativeYtVideo) 1 else 0)
    }

    class Creator : Parcelable.Creator<Posts> {
        override fun createFromParcel(parcel: Parcel): Posts {
            val posts: Posts

            // The arguments are positional and follow the constructor order, which matches the
            // write order. Each !! throws if the parcel yields null at that slot.
            posts = Posts(
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                PostContent.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )

            return posts
        }

        /**
         * Android calls newArray when it unparcels arrays of Posts, and each slot starts as null.
         */
        override fun newArray(size: Int): Array<Posts?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Posts> = Creator()
    }
}
