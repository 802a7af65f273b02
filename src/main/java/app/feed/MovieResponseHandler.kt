package app.feed

/** The crypto screens' card adapter: the feed's adapter under the name they use. */
typealias MovieResponseHandler = FeedClickHandler
