package app.feed.callbacks

/** Whether the feed's videos play muted: the feed's one mute switch (FeedCache.muted). */
object NewPodcastFeedConfig {
    @JvmStatic
    val MUTED: Boolean get() = FeedCache.muted
}
