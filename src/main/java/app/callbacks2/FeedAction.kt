package app.callbacks2

/**
 * Told when the news feed's shared state (AppState) has changed.
 */
fun interface FeedAction {
    fun onCallback()
}
