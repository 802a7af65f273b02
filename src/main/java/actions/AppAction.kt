package actions

/** What the host app runs once the news-feed SDK is authenticated. */
interface AppAction {
    fun onReady()
}
