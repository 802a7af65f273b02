package com.pellenex.freelivetv.movies.models.newmoviserresponse

import com.google.gson.annotations.SerializedName as b_2
import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the CREATOR, so lint's missing-CREATOR check is suppressed. Keep stops code
 * shrinking from removing or renaming these fields. Only genreName may be null.
 */
@SuppressLint("ParcelCreator")
@Keep
@Parcelize
data class MoviesModel(
    @b_2("createdAt") var createdAt: String,
    @b_2("genres") var genres: List<String>,
    @b_2("genre_name") val genreName: String?,
    @b_2("movie_id") var movieId: String,
    @b_2("platform") var platform: String,
    @b_2("poster_link") var posterLink: String,
    @b_2("tags") var tags: List<String>,
    @b_2("thumbnail") var thumbnail: List<String>,
    @b_2("title") var title: String,
    @b_2("WORLDWIDE") var wORLDWIDE: Double,
    @b_2("isNative") var isNativeYtVideo: Boolean = true,
    @b_2("thumbnail_large") val largeThumbnail: String ,
    @b_2("thumbnail_small") val smallThumbnail: String ,
) : Parcelable
