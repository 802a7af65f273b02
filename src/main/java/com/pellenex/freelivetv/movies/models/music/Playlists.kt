/*
 * Holds one playlist parsed from JSON by Gson and passes it between Android components through a
 * Parcel. writeToParcel writes the fields in a fixed order, storing the image list as a count
 * followed by each image. Creator.createFromParcel reads them back in that same order to rebuild
 * the object, and CREATOR exposes that reader to the platform.
 */
package com.pellenex.freelivetv.movies.models.music

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Playlists(

    @SerializedName("playlist_name")
    var playlist_name: String = "",

    @SerializedName("playlist_description")
    var playlist_description: String="",

    @SerializedName("playlist_url")
    var playlist_url: String="",

    @SerializedName("playlist_total_tracks")
    var playlist_total_tracks:Int = 0,

    @SerializedName("playlist_images")
    var playlist_images:MutableList<CategoryIcons> = mutableListOf(),

    @SerializedName("playlist_followers")
    var playlist_followers: Int= 0,

    @SerializedName("playlist_id")
    var playlist_id : String="",

    @SerializedName("playlist_artists")
    var playlist_artists : MutableList<String> = mutableListOf()

) :Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(playlist_name)
        parcel.writeString(playlist_description)
        parcel.writeString(playlist_url)
        parcel.writeInt(playlist_total_tracks)
        // The count goes first so the reader knows how many image records follow; two images, for
        // example, write 2 and then two image records.
        parcel.writeInt(playlist_images.size)
        playlist_images.forEach {
            it.writeToParcel(parcel ,flags)
        }
        parcel.writeInt(playlist_followers)
        parcel.writeString(playlist_id)
        parcel.writeStringList(playlist_artists)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Playlists> {
        override fun createFromParcel(parcel: Parcel): Playlists {
            // Reads must follow the write order field for field, since one swapped pair would
            // misread every later value; the !! holds because writeToParcel writes only these
            // non-null strings.
            val name = parcel.readString()!!
            val description = parcel.readString()!!
            val url = parcel.readString()!!
            val totalTracks = parcel.readInt()
            val imageCount = parcel.readInt()
            val images = ArrayList<CategoryIcons>(imageCount)
            for (i in 0 until imageCount) {
                // Each image is read with the CategoryIcons creator, consuming exactly what its
                // own writeToParcel wrote.
                images.add(parcelableCreator<CategoryIcons>().createFromParcel(parcel))
            }
            val followers = parcel.readInt()
            val id = parcel.readString()!!
            val artists = parcel.createStringArrayList()!!
            return Playlists(name, description, url, totalTracks, images, followers, id, artists)
        }

        override fun newArray(size: Int): Array<Playlists?> {
            return Array(size) { null }
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where the Android Parcelable lookup
         * expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Playlists> = Creator()
    }

}
