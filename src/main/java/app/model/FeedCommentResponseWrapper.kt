/*
 * Envelope whose JSON key "response" carries the nested FeedCommentResponse, left null when that
 * key is absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class FeedCommentResponseWrapper(
    @SerializedName("response")
    val result: FeedCommentResponse? = null,
)
