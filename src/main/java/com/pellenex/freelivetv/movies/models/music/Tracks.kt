/*
 * Holds one music track's metadata as read by Gson from the JSON keys named in @SerializedName,
 * with defaults so that missing keys leave empty strings, zero and empty lists. It is made
 * Parcelable by hand: writeToParcel flattens the fields in a fixed order, and the nested Creator,
 * exposed as CREATOR, rebuilds a Tracks by reading that same sequence back, so the two must always
 * change together.
 */
package com.pellenex.freelivetv.movies.models.music

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Tracks(

    @SerializedName("duration_ms")
    var duration_ms: Int = 0,

    @SerializedName("track_url")
    var track_url: String = "",

    @SerializedName("track_id")
    var track_id: String = "",

    @SerializedName("track_name")
    var track_name: String = "",

    @SerializedName("popularity")
    var popularity: Int = 0,

    @SerializedName("category_id")
    var category_id:String = "",

    @SerializedName("playlist_name")
    var playlist_name: String = "",

    @SerializedName("youtube_link")
    var youtube_link: String = "",

    @SerializedName("playlist_url")
    var playlist_url: String = "",

    @SerializedName("playlist_id")
    var playlist_id: String = "",

    @SerializedName(value = "album_name")
    var album_name: String = "",

    @SerializedName(value = "album_url")
    var album_url: String = "",

    @SerializedName(value = "album_images")
    var album_images: List<CategoryIcons> = arrayListOf(),

    @SerializedName(value = "artist_info")
    var artist_info: List<ArtistInfo> = arrayListOf(),

    var nativeAdString: String = ""

) : Parcelable {

    /**
     * Write order mirrors the constructor parameter order used in Creator.createFromParcel;
     * adding, removing or reordering a field here without matching it there shifts every later
     * read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(duration_ms)
        parcel.writeString(track_url)
        parcel.writeString(track_id)
        parcel.writeString(track_name)
        parcel.writeInt(popularity)
        parcel.writeString(category_id)
        parcel.writeString(playlist_name)
        parcel.writeString(youtube_link)
        parcel.writeString(playlist_url)
        parcel.writeString(playlist_id)
        parcel.writeString(album_name)
        parcel.writeString(album_url)
        // The size is written before the items so the reader knows how many CategoryIcons to read;
        // each item writes itself inline rather than as a tagged Parcelable.
        parcel.writeInt(album_images.size)
        album_images.forEach { icons ->
            icons.writeToParcel(parcel, flags)
        }
        parcel.writeInt(artist_info.size)
        artist_info.forEach { info ->
            info.writeToParcel(parcel, flags)
        }
        // Written last, so it is read last, after both list blocks have been consumed.
        parcel.writeString(nativeAdString)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads values positionally; a readString that returns null here throws at the !! rather than
     * yielding a default.
     */
    class Creator : Parcelable.Creator<Tracks> {
        override fun createFromParcel(parcel: Parcel): Tracks {
            return Tracks(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                arrayListOf<CategoryIcons>().apply {
                    // The stored count drives the loop, so for example a count of 2 reads two
                    // CategoryIcons, and a count of 0 leaves the list empty.
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<CategoryIcons>().createFromParcel(parcel))
                    }
                },
                arrayListOf<ArtistInfo>().apply {
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<ArtistInfo>().createFromParcel(parcel))
                    }
                },
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Tracks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tracks> = Creator()
    }
}
