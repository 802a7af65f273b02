package ts

/** Hands out the ids of the tracks in a transport stream, one after another. */
class TrackIds(private val firstId: Int, private val step: Int) {
    var currentId = -1
        private set

    fun nextId() {
        currentId = if (currentId == -1) firstId else currentId + step
    }

    /** Fails when no id was handed out yet. */
    fun ensureReady() {
        check(currentId != -1) { "nextId() must be called first" }
    }
}
