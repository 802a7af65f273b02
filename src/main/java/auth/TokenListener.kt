package auth

/** Told when the news-feed API issued a fresh token, so the requests waiting for it go out. */
interface TokenListener {
    fun callEventReady()
}
