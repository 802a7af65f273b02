package app.feed

/** A reel's player that the list starts and stops by PlayerCommand. */
fun interface ReelPlayer {
    fun onCommand(command: PlayerCommand)
}
