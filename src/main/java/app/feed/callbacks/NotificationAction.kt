package app.feed.callbacks

/** What the sticky notification service is asked to do: show its notification, or go away. */
enum class NotificationAction {
    STARTFOREGROUND, STOPFOREGROUND
}
