/*
 * Artist name and URL that Gson reads from JSON and that can be passed as a Parcelable; missing
 * keys leave empty strings.
 */
package com.pellenex.freelivetv.movies.models.music

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ArtistInfo(
    @SerializedName("artist_name")val artist_name: String = "",
    @SerializedName("artist_url")val artist_url: String = ""
) : Parcelable
