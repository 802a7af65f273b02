package com.calvetec.newsfeedsdk.apicalls

/** Gets a page of podcast cards, the path it came from and when it was loaded. */
interface PodcastResponseListener {
    fun onSuccess(podcastResponse: FeedCardsResponse, url: String, loadedAt: Long)
}
