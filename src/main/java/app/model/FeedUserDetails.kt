package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The news-feed profile of the user, as the feed's user-details call returns it.
 */
data class FeedUserDetails(val user: User? = null) {

    /**
     * The user's picks: languages and interests (by id), pinned interests, watched coins. The feed
     * pages receive it in their arguments (USER_OBJECT), hence Parcelable.
     */
    data class User(
        val languages: List<String>? = null,
        val interests: List<String>? = null,
        val pinnedInterests: List<String>? = null,
        val crypto_watchlist: List<String>? = null,
        val showRegionalField: Boolean? = null,
        val state: String? = null
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeStringList(languages)
            out.writeStringList(interests)
            out.writeStringList(pinnedInterests)
            out.writeStringList(crypto_watchlist)
            out.writeValue(showRegionalField)
            out.writeString(state)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
                override fun createFromParcel(source: Parcel): User = User(
                    source.createStringArrayList(),
                    source.createStringArrayList(),
                    source.createStringArrayList(),
                    source.createStringArrayList(),
                    source.readValue(Boolean::class.java.classLoader) as Boolean?,
                    source.readString()
                )

                override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
            }
        }
    }
}
