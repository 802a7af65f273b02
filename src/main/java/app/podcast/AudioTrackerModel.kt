/*
 * Immutable holder pairing an integer type and optional post id with a ResultCallback.
 */
package app.podcast


data class AudioTrackerModel(
    val type: Int,
    val postId: String?,
    val listener: ResultCallback
)
