package core

/** The feed request that answered last (its API path and when it came). */
object FeedState {
    @JvmField
    val lastRequest = LastRequest()

    class LastRequest {
        @JvmField
        var api_uri: String? = null

        @JvmField
        var timestamp: Long = 0
    }
}
