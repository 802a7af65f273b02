package video

/** Told when the codec rendered a frame to its surface. */
fun interface FrameRenderListener {
    fun onFrameRendered(presentationTimeUs: Long, nanoTime: Long)
}
