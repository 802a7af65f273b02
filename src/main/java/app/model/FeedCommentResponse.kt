/*
 * Reports whether a comment was made and, when present, the comment itself; both fields tolerate
 * missing JSON keys.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class FeedCommentResponse(
    @SerializedName("commented")
    val hasCommented: Boolean? = false,
    @SerializedName("comment")
    val comment: Comment? = null
)
