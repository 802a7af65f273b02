/*
 * Carries one episode's metadata and moves it between Android components as a Parcel.
 * writeToParcel lays down the seventeen fields in declaration order, writing the nested Details
 * inline with its own writeToParcel. The CREATOR companion then reads them back in that same order
 * to rebuild the object. The parcel stores no field names or tags, so the write and read sequences
 * must always change together.
 */
package com.pellenex.freelivetv.movies.models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Episode(
    val actors: List<String>,
    val description: String,
    val details: Details,
    val directors: List<String>,
    val duration: Int,
    val episode_id: String,
    val episode_url: String,
    val genres: List<String>,
    val geoblock: List<String>,
    val platform: String,
    val platform_rating: Double,
    val popularityScore: Double,
    val season_id: String,
    val series_id: String,
    val tags: List<String>,
    val thumbnail: List<String>,
    val title: String
) : Parcelable {

    /**
     * Each list goes through writeStringList, so it is stored as a length followed by its strings,
     * and createStringArrayList on the reading side rebuilds it as an ArrayList.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(actors)
        parcel.writeString(description)
        // No null marker or type tag comes before Details, so the reader must find its bytes
        // exactly at this position and decode them with the Details creator.
        details.writeToParcel(parcel, flags)
        parcel.writeStringList(directors)
        parcel.writeInt(duration)
        parcel.writeString(episode_id)
        parcel.writeString(episode_url)
        parcel.writeStringList(genres)
        parcel.writeStringList(geoblock)
        parcel.writeString(platform)
        parcel.writeDouble(platform_rating)
        parcel.writeDouble(popularityScore)
        parcel.writeString(season_id)
        parcel.writeString(series_id)
        parcel.writeStringList(tags)
        parcel.writeStringList(thumbnail)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Episode> {
        /**
         * Each !! throws a NullPointerException if a string or list comes back null; parcels made
         * by writeToParcel never hold null there, because every field is non-null.
         */
        override fun createFromParcel(parcel: Parcel): Episode {
            return Episode(
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcelableCreator<Details>().createFromParcel(parcel),
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Episode?> {
            return arrayOfNulls(size)
        }
    }
}
