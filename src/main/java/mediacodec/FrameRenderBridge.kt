package mediacodec

import android.media.MediaCodec
import video.FrameRenderListener

/** Passes the platform codec's frame-rendered callbacks on to a listener. */
class FrameRenderBridge(
    private val adapter: CodecAdapter,
    private val listener: FrameRenderListener,
    private val kind: Int
) : MediaCodec.OnFrameRenderedListener {
    override fun onFrameRendered(codec: MediaCodec, presentationTimeUs: Long, nanoTime: Long) {
        listener.onFrameRendered(presentationTimeUs, nanoTime)
    }
}
