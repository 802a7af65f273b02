package engine

/** Delivers one audio-sink error to the renderer's listener (kind 4), on the dispatcher's thread. */
class AudioEventRunnable(
    private val dispatcher: AudioRenderer.EventDispatcher,
    private val error: Exception,
    private val kind: Int
) : Runnable {
    override fun run() {
        dispatcher.listener?.onAudioSinkError(error)
    }
}
