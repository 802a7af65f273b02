package com.pellenex.freelivetv.movies.models.newmoviserresponse

import com.google.gson.annotations.SerializedName as b_2
import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Mirrors MoviesModel, but is keyed by series_id, has read-only properties and no isNative flag.
 * Its Keep, Parcelize and lint suppression do the same as there.
 */
@SuppressLint("ParcelCreator")
@Keep
@Parcelize
data class SeriesModel(
  @b_2("createdAt") val createdAt: String,
  @b_2("genres") val genres: List<String>,
  @b_2("genre_name") val genreName: String?,
  @b_2("platform") val platform: String,
  @b_2("poster_link") val posterLink: String,
  @b_2("series_id") val seriesId: String,
  @b_2("tags") val tags: List<String>,
  @b_2("thumbnail") val thumbnail: List<String>,
  @b_2("title") val title: String,
  @b_2("WORLDWIDE") val wORLDWIDE: Double,
  @b_2("thumbnail_large") val largeThumbnail: String ,
  @b_2("thumbnail_small") val smallThumbnail: String,
  @b_2("genre_id") val genreId: Int? = null,
) : Parcelable
