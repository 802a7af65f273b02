/*
 * Holds one movie record that Gson fills from JSON and Android passes between components as a
 * Parcelable. Each constructor parameter is bound to a JSON key by its SerializedName annotation.
 * writeToParcel and the nested Creator must handle the fields in exactly the same order and with
 * matching types, because a Parcel holds no field names. The nested Details object is written
 * inline and read back through its own creator. equals and hashCode are hand-written over the same
 * full field list, so any new field must be added to all four places.
 */
package com.pellenex.freelivetv.movies.models

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Several
 * Kotlin names differ from their JSON keys: posterUrl reads "poster_link", largeThumbnail reads
 * "thumbnail_large", selfFavourite reads "favourite" and isNativeYtVideo reads "isNative".
 */
@Keep
data class Movie(
    @SerializedName("movie_id")
    var movie_id: String = "",
    @SerializedName("genres")
    var genres: List<String> = arrayListOf(),
    @SerializedName("title")
    var title: String = "",
    @SerializedName("description")
    var description: String = "",
    @SerializedName("movie_url")
    var movie_url: String = "",
    @SerializedName("duration")
    var duration: Int = 0,
    @SerializedName("actors")
    var actors: List<String> = arrayListOf(),
    @SerializedName("directors")
    var directors: List<String> = arrayListOf(),
    @SerializedName("tags")
    var tags: List<String> = arrayListOf(),
    @SerializedName("thumbnail")
    var thumbnail: List<String>  = arrayListOf(),
    @SerializedName("geoblock")
    var geoblock: List<String>  = arrayListOf(),
    @SerializedName("platform_rating")
    var platform_rating: Double = 0.0,
    @SerializedName("popularityScore")
    var popularityScore: Double = 0.0,
    @SerializedName("platform")
    var platform: String = "",
    @SerializedName("poster_link")
    var posterUrl: String = "",
    @SerializedName("thumbnail_small")
    var thumbnailSmall: String = "",
    @SerializedName("thumbnail_large")
    var largeThumbnail: String = "",
    @SerializedName("details")
    var details: Details = Details(),
    @SerializedName("upvoted_by")
    var upvotedby: List<String> = arrayListOf(),
    @SerializedName("downvoted_by")
    var downvotedby: List<String> = arrayListOf(),
    @SerializedName("upvotes_count")
    var upvotescount: Int = 0,
    @SerializedName("downvotes_count")
    var downvotescount: Int = 0,
    @SerializedName("self_liked")
    var selfLiked: Boolean = false,
    @SerializedName("self_disliked")
    var selfDisliked: Boolean = false,
    @SerializedName("favourite")
    var selfFavourite: Boolean = false,
    @SerializedName("isNative")
    var isNativeYtVideo: Boolean = true,
):  Parcelable {

    // The write order here is the read order in Creator.createFromParcel. Inserting, removing or
    // reordering a line on one side only shifts every later read onto the wrong bytes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(movie_id)
        parcel.writeStringList(genres)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(movie_url)
        parcel.writeInt(duration)
        parcel.writeStringList(actors)
        parcel.writeStringList(directors)
        parcel.writeStringList(tags)
        parcel.writeStringList(thumbnail)
        parcel.writeStringList(geoblock)
        parcel.writeDouble(platform_rating)
        parcel.writeDouble(popularityScore)
        parcel.writeString(platform)
        parcel.writeString(posterUrl)
        parcel.writeString(thumbnailSmall)
        parcel.writeString(largeThumbnail)
        // Details writes its fields straight into this parcel, with no class name or length
        // marker, so its own write and read must consume exactly the same data.
        details.writeToParcel(parcel, flags)
        parcel.writeStringList(upvotedby)
        parcel.writeStringList(downvotedby)
        parcel.writeInt(upvotescount)
        parcel.writeInt(downvotescount)
        // Booleans are stored as ints, 1 for true and 0 for false, and Creator turns any non-zero
        // int back into true.
        parcel.writeInt(if (selfLiked) 1 else 0)
        parcel.writeInt(if (selfDisliked) 1 else 0)
        parcel.writeInt(if (selfFavourite) 1 else 0)
        parcel.writeInt(if (isNativeYtVideo) 1 else 0)
    }

    // Zero means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Compares every field in turn and stops at the first difference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Movie) return false

        if (movie_id != other.movie_id) return false
        if (genres != other.genres) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (movie_url != other.movie_url) return false
        if (duration != other.duration) return false
        if (actors != other.actors) return false
        if (directors != other.directors) return false
        if (tags != other.tags) return false
        if (thumbnail != other.thumbnail) return false
        if (geoblock != other.geoblock) return false
        // compareTo is used for the doubles, so two NaN values count as equal while 0.0 and -0.0
        // count as different.
        if (platform_rating.compareTo(other.platform_rating) != 0) return false
        if (popularityScore.compareTo(other.popularityScore) != 0) return false
        if (platform != other.platform) return false
        if (posterUrl != other.posterUrl) return false
        if (thumbnailSmall != other.thumbnailSmall) return false
        if (largeThumbnail != other.largeThumbnail) return false
        if (details != other.details) return false
        if (upvotedby != other.upvotedby) return false
        if (downvotedby != other.downvotedby) return false
        if (upvotescount != other.upvotescount) return false
        if (downvotescount != other.downvotescount) return false
        if (selfLiked != other.selfLiked) return false
        if (selfDisliked != other.selfDisliked) return false
        if (selfFavourite != other.selfFavourite) return false
        if (isNativeYtVideo != other.isNativeYtVideo) return false

        return true
    }

    // Folds each field's hash into a running total: result = 31 * result + next. For example, if
    // movie_id hashes to 7 and genres hashes to 2, the total after two fields is 31 * 7 + 2 = 219.
    // Fields that compare equal in equals always hash the same way, so the contract holds.
    override fun hashCode(): Int {
        var result = movie_id.hashCode()
        result = 31 * result + genres.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + movie_url.hashCode()
        // Int fields are added directly as their own hash.
        result = 31 * result + duration
        result = 31 * result + actors.hashCode()
        result = 31 * result + directors.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + thumbnail.hashCode()
        result = 31 * result + geoblock.hashCode()
        result = 31 * result + platform_rating.hashCode()
        result = 31 * result + popularityScore.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + posterUrl.hashCode()
        result = 31 * result + thumbnailSmall.hashCode()
        result = 31 * result + largeThumbnail.hashCode()
        result = 31 * result + details.hashCode()
        result = 31 * result + upvotedby.hashCode()
        result = 31 * result + downvotedby.hashCode()
        result = 31 * result + upvotescount
        result = 31 * result + downvotescount
        result = 31 * result + selfLiked.hashCode()
        result = 31 * result + selfDisliked.hashCode()
        result = 31 * result + selfFavourite.hashCode()
        result = 31 * result + isNativeYtVideo.hashCode()
        return result
    }

    // Reads values back in the order writeToParcel wrote them. The non-null assertions on
    // readString and the List casts on createStringArrayList throw if a null value comes back.
    // writeToParcel only writes non-null strings and lists, so this cannot happen for parcels that
    // method produced.
    class Creator : Parcelable.Creator<Movie> {
        override fun createFromParcel(parcel: Parcel): Movie {
            return Movie(
                parcel.readString()!!,
                parcel.createStringArrayList() as List<String>,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.createStringArrayList() as List<String>,
                parcel.createStringArrayList() as List<String>,
                parcel.createStringArrayList() as List<String>,
                parcel.createStringArrayList() as List<String>,
                parcel.createStringArrayList() as List<String>,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcelableCreator<Details>().createFromParcel(parcel),
                parcel.createStringArrayList() as List<String>,
                parcel.createStringArrayList() as List<String>,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        /**
         * Supplies the empty array Android uses when it unparcels an array of movies.
         */
        override fun newArray(size: Int): Array<Movie?> {
            return arrayOfNulls(size)
        }
    }

    // Android finds a Parcelable's creator through a static CREATOR field. @JvmField makes this
    // property that plain static field instead of a getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Movie> = Creator()
    }
}
