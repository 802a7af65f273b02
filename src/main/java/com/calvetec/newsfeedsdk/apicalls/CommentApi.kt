package com.calvetec.newsfeedsdk.apicalls

import app.model.FeedCommentResponseWrapper

/** Posts a comment on a feed post; the stored comment goes to the listener. */
class CommentApi {

    fun postCommentEncrypted(
        apiUrl: String, postId: String?, postSource: String?, feedType: String?,
        commentType: String, comment: String, listener: CommentPostListener,
    ) {
        SocketCall.send(
            apiUrl,
            listOf("post_id", "post_source", "feed_type", "comment_type", "comment"),
            listOf(postId ?: "", postSource ?: "", feedType ?: "", commentType, comment),
            { answer -> listener.onSuccess(SocketCall.payload(answer, FeedCommentResponseWrapper::class.java)) }
        )
    }
}
