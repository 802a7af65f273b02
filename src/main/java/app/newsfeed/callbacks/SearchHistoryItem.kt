package app.newsfeed.callbacks

/** One past web search of the feed's search page: the engine ("google", "bing") and the query. */
data class SearchHistoryItem(val engine: String, val query: String)
