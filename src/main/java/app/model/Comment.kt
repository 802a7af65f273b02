package app.model

import com.google.gson.annotations.SerializedName

/** A user's comment on a post. */
data class Comment(
    @SerializedName("user_name")
    var userName: String? = null,
    @SerializedName("comment_details")
    var commentDetails: FeedCommentDetails? = null,
    @SerializedName("commented_at")
    var commentedAt: String? = null,
    @SerializedName("user_image")
    var userImage: String? = null,
)
