package listeners

/** Told when a card's video played to its end: the card's position and the video's length (ms). */
interface PresenterListener {
    fun onVideoFinished(position: Int, duration: Long)
}
