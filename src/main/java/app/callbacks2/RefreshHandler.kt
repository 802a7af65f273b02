package app.callbacks2

/**
 * The news-feed list's refresh callback (NewsFeedList.refreshHandler, a FeedDataCallback of kind
 * 4), which the interest strip's adapter (CricketPostAdapter.dataSource) calls when an interest is
 * picked.
 */
typealias RefreshHandler = FeedDataCallback
