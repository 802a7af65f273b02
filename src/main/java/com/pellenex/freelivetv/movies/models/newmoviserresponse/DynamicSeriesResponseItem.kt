/*
 * Carries one Gson-parsed series response item and passes it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor share one field sequence: three SeriesModel
 * lists, the Genre list, then the banner position, the rating flag and the ad string. This order
 * differs from the movie item's, because popular comes before banners here. Copying code between
 * the two classes needs care.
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
 * Only the three lists have JSON keys. genreNameList, currentBannerPosition, ratingBar and
 * nativeAdString have defaults and can be reassigned after parsing.
 */
@SuppressLint("ParcelCreator")
@Keep
data class DynamicSeriesResponseItem(
    @SerializedName("genre")
    val seriesGenreList: List<SeriesModel> = emptyList(),

    @SerializedName("popular")
    val popular: List<SeriesModel> = emptyList(),

    @SerializedName("series_banners")
    val seriesBanners: List<SeriesModel> = emptyList(),

    var genreNameList: List<Genre> = emptyList(),

    var currentBannerPosition: Int = 0,
    var ratingBar: Boolean = false,
    var nativeAdString: String = "",
) : Parcelable {

    constructor(parcel: Parcel) : this(
        mutableListOf<SeriesModel>().apply {
            // Each block reads a count, then exactly that many elements. A count that does not
            // match the written element count shifts every later read.
            val size = parcel.readInt()
            repeat(size) {
                add(parcelableCreator<SeriesModel>().createFromParcel(parcel))
            }
        },
        mutableListOf<SeriesModel>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(parcelableCreator<SeriesModel>().createFromParcel(parcel))
            }
        },
        mutableListOf<SeriesModel>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(parcelableCreator<SeriesModel>().createFromParcel(parcel))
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
     * Writes genre, popular, then banners, matching the constructor's parameter order that the
     * Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(seriesGenreList.size)
        seriesGenreList.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(popular.size)
        popular.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(seriesBanners.size)
        seriesBanners.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(genreNameList.size)
        genreNameList.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(currentBannerPosition)
        // The flag becomes 1 or 0, and reading compares it with 0.
        parcel.writeInt(if(ratingBar) 1 else 0)
        // nativeAdString is never null here, which the reader's !! after readString relies on.
        parcel.writeString(nativeAdString)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DynamicSeriesResponseItem> {
        override fun createFromParcel(parcel: Parcel): DynamicSeriesResponseItem =
            DynamicSeriesResponseItem(parcel)

        /**
         * Returns an array of the requested size filled with nulls, for the framework to populate.
         */
        override fun newArray(size: Int): Array<DynamicSeriesResponseItem?> =
            arrayOfNulls(size)
    }
}
