package app.feed.callbacks

/** The SDK's process-wide state under the name its font and push-token callbacks use. */
typealias FeedSdk = AppState
