package com.calvetec.newsfeedsdk.apicalls

import app.feed.callbacks.FeedCache

/** The user's crypto watchlist as the API takes it: the coin ids, comma-separated. */
class WatchlistHelper {
    val watchlistString: String
        get() = FeedCache.watchlistMap.keys.joinToString(",")
}
