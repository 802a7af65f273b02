/*
 * Groups four mutable lists of movies, series, posts and publishers, with SerializedName keys for
 * Gson and a hand-written Parcel format. Each list is written as its size followed by each item's
 * own writeToParcel output. createFromParcel reads the lists back in the same fixed order, using
 * each size to know how many times to call the matching element creator. Adding or reordering a
 * list means changing both methods together.
 */
package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FavouriteList(
    @SerializedName("movies")
    var movies: MutableList<Movie> = mutableListOf(),
    @SerializedName("series")
    var series: MutableList<Series> = mutableListOf(),
    @SerializedName("posts")
    var posts: MutableList<Posts> = mutableListOf(),
    @SerializedName("publishers")
    var publishers: MutableList<Publisher> = mutableListOf(),
) : Parcelable {

    /**
     * The count must come before the items because the elements carry no terminator; an empty list
     * writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(movies.size)
        movies.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(series.size)
        series.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(posts.size)
        posts.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(publishers.size)
        publishers.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavouriteList> {
        override fun createFromParcel(parcel: Parcel): FavouriteList {
            // For example, a parcel holding 2 movies starts with 2, so the loop calls
            // Movie.CREATOR twice and stops with the read position at the series count.
            val movieCount = parcel.readInt()
            val movies = ArrayList<Movie>(movieCount)
            for (i in 0 until movieCount) {
                movies.add(Movie.CREATOR.createFromParcel(parcel))
            }
            val seriesCount = parcel.readInt()
            val series = ArrayList<Series>(seriesCount)
            for (i in 0 until seriesCount) {
                series.add(Series.CREATOR.createFromParcel(parcel))
            }
            val postCount = parcel.readInt()
            val posts = ArrayList<Posts>(postCount)
            for (i in 0 until postCount) {
                posts.add(Posts.CREATOR.createFromParcel(parcel))
            }
            val publisherCount = parcel.readInt()
            val publishers = ArrayList<Publisher>(publisherCount)
            for (i in 0 until publisherCount) {
                publishers.add(Publisher.CREATOR.createFromParcel(parcel))
            }
            // The ArrayLists built here meet the MutableList property types, so the rebuilt object
            // can be edited like one made through the default constructor.
            return FavouriteList(movies, series, posts, publishers)
        }

        override fun newArray(size: Int): Array<FavouriteList?> {
            return arrayOfNulls(size)
        }
    }
}
