package com.pellenex.freelivetv.movies.models.music

import com.google.gson.annotations.SerializedName as b_2
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Both fields default to empty strings rather than null.
 */
@Keep
@Parcelize
data class ArtistInfo(
    @b_2("artist_name")val artist_name: String = "",
    @b_2("artist_url")val artist_url: String = ""
) : Parcelable
