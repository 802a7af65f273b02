package com.calvetec.newsfeedsdk.apicalls

import app.model.FeedCommentResponseWrapper

/** Gets the answer to a posted comment: the comment as the API stored it. */
interface CommentPostListener {
    fun onSuccess(feedCommentResponseWrapper: FeedCommentResponseWrapper)
}
