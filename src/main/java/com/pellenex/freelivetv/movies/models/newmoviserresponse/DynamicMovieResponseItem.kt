/*
 * Carries one Gson-parsed movie response item and passes it between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed sequence. The Parcel constructor, reached
 * through CREATOR.createFromParcel, reads them back in that same sequence, so the two must change
 * together. Each list is stored as its size followed by its elements.
 */
package com.pellenex.freelivetv.movies.models.newmoviserresponse

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.pellenex.freelivetv.movies.models.Genre

/**
 * Only the three lists have JSON keys. The other four properties are mutable and default to empty,
 * zero, false or "".
 */
@SuppressLint("ParcelCreator")
@Keep
data class DynamicMovieResponseItem(
    @SerializedName("genre")
    val movieGenreList: List<MoviesModel> = emptyList(),

    @SerializedName("movie_banners")
    val movieBanners: List<MoviesModel> = emptyList(),

    @SerializedName("popular")
    val popular: List<MoviesModel> = emptyList(),

    var genreNameList: List<Genre> = emptyList(),
    var currentBannerPosition: Int = 0,

    var ratingBar: Boolean = false,
    var nativeAdString: String = "",
) : Parcelable {

    constructor(parcel: Parcel) : this(
        mutableListOf<MoviesModel>().apply {
            // The count comes first. A list written with size 0 reads back empty because repeat
            // runs zero times.
            val size = parcel.readInt()
            repeat(size) {
                add(parcelableCreator<MoviesModel>().createFromParcel(parcel))
            }
        },
        mutableListOf<MoviesModel>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(parcelableCreator<MoviesModel>().createFromParcel(parcel))
            }
        },
        mutableListOf<MoviesModel>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(parcelableCreator<MoviesModel>().createFromParcel(parcel))
            }
        },
        mutableListOf<Genre>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(Genre.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt(), // currentBannerPosition
        parcel.readInt() != 0, // ratingBar
        parcel.readString()!! // nativeAdString
    )

    /**
     * Lists go out in declaration order, with banners before popular. Reordering a write here
     * without the matching read would put elements in the wrong list or read an element's bytes as
     * a count.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(movieGenreList.size)
        movieGenreList.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(movieBanners.size)
        movieBanners.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(popular.size)
        popular.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(genreNameList.size)
        genreNameList.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(currentBannerPosition)
        // Stored as 1 or 0. The reader treats any nonzero int as true.
        parcel.writeInt(if (ratingBar) 1 else 0)
        // nativeAdString is non-null, so the reader's !! on readString gets a value written here.
        parcel.writeString(nativeAdString)
    }

    /**
     * Zero declares that the written contents include no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DynamicMovieResponseItem> {
        override fun createFromParcel(parcel: Parcel): DynamicMovieResponseItem =
            DynamicMovieResponseItem(parcel)

        override fun newArray(size: Int): Array<DynamicMovieResponseItem?> =
            arrayOfNulls(size)
    }
}
