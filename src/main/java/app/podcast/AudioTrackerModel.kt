package app.podcast

import app.podcast.ResultCallback as FavouriteSuccessContinuation

/**
 * Immutable value that pairs a type code and an optional post id with its listener.
 */
data class AudioTrackerModel(
    val type: Int,
    val postId: String?,
    val listener: FavouriteSuccessContinuation
)
