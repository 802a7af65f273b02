package app.model

import com.google.gson.annotations.SerializedName

/** A publisher the user blocked: its id, name and picture; isBlocked is cleared while it is picked to be unblocked. */
data class PublisherDetail(
    @SerializedName("publisher_id")
    var publisherId: String? = null,
    @SerializedName("publisher_name")
    var fullname: String? = null,
    @SerializedName("publisher_profile_pic")
    var profilePic: String? = null,
    var isBlocked: Boolean = true,
)
