package listeners

/** Implemented by the tracks screen; nothing calls it. */
interface TrackActionListener {
    fun onTrackAction()
}
