/*
 * Holds one series record read by Gson and passed as a Parcelable. It is keyed by series_id and
 * adds an optional genre_id that defaults to null.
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
data class SeriesModel(
  @SerializedName("createdAt") val createdAt: String,
  @SerializedName("genres") val genres: List<String>,
  @SerializedName("genre_name") val genreName: String?,
  @SerializedName("platform") val platform: String,
  @SerializedName("poster_link") val posterLink: String,
  @SerializedName("series_id") val seriesId: String,
  @SerializedName("tags") val tags: List<String>,
  @SerializedName("thumbnail") val thumbnail: List<String>,
  @SerializedName("title") val title: String,
  @SerializedName("WORLDWIDE") val wORLDWIDE: Double,
  @SerializedName("thumbnail_large") val largeThumbnail: String ,
  @SerializedName("thumbnail_small") val smallThumbnail: String,
  @SerializedName("genre_id") val genreId: Int? = null,
) : Parcelable
