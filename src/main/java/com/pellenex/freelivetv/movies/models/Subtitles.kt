/*
 * Subtitle track of a language and a URL, passed between Android components as a Parcelable.
 */
package com.pellenex.freelivetv.movies.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Subtitles(val lang: String = "", val url: String = "") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Subtitles> {
        override fun createFromParcel(parcel: Parcel): Subtitles {
            // Reads lang then url, the same order writeToParcel writes them; the !! throws if
            // either string reads back as null.
            return Subtitles(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Subtitles?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lang)
        parcel.writeString(url)
    }
}
