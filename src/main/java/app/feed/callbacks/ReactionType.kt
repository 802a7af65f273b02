package app.feed.callbacks

/** The reactions a post can get; the API takes and sends them as the lower-cased name. */
enum class ReactionType {
    NONE, LIKE, LOVE, LAUGH, WOW, SAD, ANGRY
}
