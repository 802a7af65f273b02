package app.queue

/**
 * Markers stored in LinkedNode links.
 */
object ListMarkers {
    /** The next link of the last node once the list is closed. */
    @JvmField
    val CLOSED = Any()
}
