package mediacodec

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import decoder.SampleCrypto
import video.FrameRenderListener
import java.nio.ByteBuffer

/** A platform media codec as the player drives it. */
interface CodecAdapter {
    /** The input buffer at [index]. */
    fun i(index: Int): ByteBuffer?

    /** Queues [size] bytes of the input buffer at [index] for [presentationTimeUs] with [flags]. */
    fun u(index: Int, size: Int, presentationTimeUs: Long, flags: Int)

    /** The current output format. */
    fun c(): MediaFormat

    /** The output buffer at [index]. */
    fun s(index: Int): ByteBuffer?

    fun m(parameters: Bundle)

    fun j(surface: Surface?)

    /** Queues the encrypted input buffer at [index]. */
    fun d(index: Int, crypto: SampleCrypto, presentationTimeUs: Long)

    /** The index of the next output buffer, or a negative status. */
    fun q(bufferInfo: MediaCodec.BufferInfo): Int

    /** The index of the next free input buffer, or a negative status. */
    fun p(): Int

    fun f(scalingMode: Int)

    fun flush()

    fun n(listener: FrameRenderListener, handler: Handler?)

    /** Renders the output buffer at [index] at [renderTimeNs]. */
    fun o(index: Int, renderTimeNs: Long)

    /** Gives back the output buffer at [index], rendered or not. */
    fun r(index: Int, render: Boolean)

    fun release()
}
