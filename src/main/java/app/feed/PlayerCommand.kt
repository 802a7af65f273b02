package app.feed

/**
 * A command for a reel's player: 2 and 4 play (short reels, reels), 3 and 5 pause; the list
 * sends play to the reel on screen and pause to the others.
 */
class PlayerCommand(@JvmField val code: Int) {
    val play: Boolean get() = code == 2 || code == 4
}
