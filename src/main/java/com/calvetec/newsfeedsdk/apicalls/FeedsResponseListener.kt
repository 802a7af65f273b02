package com.calvetec.newsfeedsdk.apicalls

import com.calvetec.newsfeedsdk.model.feeds.FeedsResponse

/** Gets a page of a feed, the path it came from and when it was loaded. */
interface FeedsResponseListener {
    fun onSuccess(feedsResponse: FeedsResponse, url: String, time: Long)
}
