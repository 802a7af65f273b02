/*
 * Holds one series record, filled by Gson from the JSON keys named in each @SerializedName, and
 * passed between Android components through a Parcel. writeToParcel writes the fields in
 * constructor order. Creator.createFromParcel reads them back in that same order and hands them to
 * the constructor by position, so the two methods must stay in step. The companion's CREATOR field
 * is where Android finds the Creator.
 */
package com.pellenex.freelivetv.movies.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also makes a no-argument constructor; Gson
 * can use it, and any key missing from the JSON then keeps its default, such as an empty string,
 * an empty list or 0.
 */
@Keep
data class Series(
    @SerializedName("series_id")
    var series_id: String = "",

    @SerializedName("genres")
    var genres: List<String> = ArrayList(),

    @SerializedName("title")
    var title: String = "",

    @SerializedName("description")
    var description: String = "",

    @SerializedName("series_url")
    var series_url: String = "",

    @SerializedName("tags")
    var tags: List<String> = ArrayList(),

    @SerializedName("thumbnail")
    var thumbnail: List<String> = ArrayList(),

    @SerializedName("geoblock")
    var geoblock: List<String> = ArrayList(),

    @SerializedName("platform_rating")
    var platform_rating: Double = 0.0,

    @SerializedName("popularityScore")
    var popularityScore: Double = 0.0,

    @SerializedName("thumbnail_small")
    var thumbnailSmall: String = "",

    @SerializedName("thumbnail_large")
    var largeThumbnail: String = "",

    @SerializedName("poster_link")
    var posterUrl: String = "",

    @SerializedName("platform")
    var platform: String = "",

    @SerializedName("upvoted_by")
    var upvotedby: List<String> = ArrayList(),

    @SerializedName("downvoted_by")
    var downvotedby: List<String> = ArrayList(),

    @SerializedName("upvotes_count")
    var upvotescount: Int = 0,

    @SerializedName("downvotes_count")
    var downvotescount: Int = 0
) : Parcelable {

    /**
     * Returns 0 because the parcel holds only strings, string lists, doubles and ints, and no file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the parcel layout: adding, removing or reordering a field here
     * needs the same change in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(series_id)
            writeStringList(genres)
            writeString(title)
            writeString(description)
            writeString(series_url)
            writeStringList(tags)
            writeStringList(thumbnail)
            writeStringList(geoblock)
            writeDouble(platform_rating)
            writeDouble(popularityScore)
            writeString(thumbnailSmall)
            writeString(largeThumbnail)
            writeString(posterUrl)
            writeString(platform)
            writeStringList(upvotedby)
            writeStringList(downvotedby)
            writeInt(upvotescount)
            writeInt(downvotescount)
        }
    }

    /**
     * Each read takes the next value in write order, so a read of the wrong type or in the wrong
     * place shifts every later field.
     */
    class Creator : Parcelable.Creator<Series> {
        override fun createFromParcel(parcel: Parcel): Series {
            return Series(
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Makes an empty typed array that Parcel fills when it reads a list or array of Series.
         */
        override fun newArray(size: Int): Array<Series?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Series> = Creator()
    }
}
