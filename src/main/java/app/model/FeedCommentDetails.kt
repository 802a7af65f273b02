/*
 * Holds a feed comment's type and value as nullable strings, so either key may be absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class FeedCommentDetails(
    @SerializedName("comment_type")
    val commentType: String? = null,
    @SerializedName("comment_value")
    val commentValue: String? = null,
)
