// Stand-in for ExoPlayer's MediaCodecListCompat (private in MediaCodecUtil of the served 2.19.1; relocated to
// app.feed2): the codec list of the device, and what a codec supports.
package app.feed2

import android.media.MediaCodecInfo

interface b0_2 {
    /** The codec at [index]. */
    fun b(index: Int): MediaCodecInfo

    /** How many codecs there are. */
    fun g(): Int

    /** Whether the codec supports [feature] for [mimeType]. */
    fun c(feature: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean

    /** Whether the codec requires [feature]. */
    fun f(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean

    /** Whether secure decoders are listed apart from the plain ones. */
    fun l(): Boolean
}
