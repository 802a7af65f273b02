/*
 * Holds one movie record as Gson reads it from JSON, with each property bound to the key named in
 * its @SerializedName, and as a Parcelable so it can travel in an Intent or Bundle. @Parcelize
 * generates the parcel write and read code from the constructor properties.
 */
package com.pellenex.freelivetv.movies.models.newmoviserresponse

import com.google.gson.annotations.SerializedName
import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Keep
@Parcelize
data class MoviesModel(
    @SerializedName("createdAt") var createdAt: String,
    @SerializedName("genres") var genres: List<String>,
    @SerializedName("genre_name") val genreName: String?,
    @SerializedName("movie_id") var movieId: String,
    @SerializedName("platform") var platform: String,
    @SerializedName("poster_link") var posterLink: String,
    @SerializedName("tags") var tags: List<String>,
    @SerializedName("thumbnail") var thumbnail: List<String>,
    @SerializedName("title") var title: String,
    @SerializedName("WORLDWIDE") var wORLDWIDE: Double,
    @SerializedName("isNative") var isNativeYtVideo: Boolean = true,
    @SerializedName("thumbnail_large") val largeThumbnail: String ,
    @SerializedName("thumbnail_small") val smallThumbnail: String ,
) : Parcelable
