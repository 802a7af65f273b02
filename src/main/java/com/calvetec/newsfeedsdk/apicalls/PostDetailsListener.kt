package com.calvetec.newsfeedsdk.apicalls

import com.calvetec.newsfeedsdk.model.feeds.FeedItem

/**
 * The answer to a request for a post's details: the answer (its `post` is the whole post, with its
 * comments), the request's path and when it was answered; or that none came.
 */
interface PostDetailsListener {
    fun onSuccess(postDetailsModel: FeedItem, url: String, timeStamp: Long)

    fun onFailure()
}
