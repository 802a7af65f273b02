package gif

import java.nio.ByteBuffer

/** Loads the frames of an animated GIF from its decoder, which holds the GIF's bytes. */
class GifFrameLoader(@JvmField val gifDecoder: Decoder) {
    /** The decoder of one GIF: its raw bytes. */
    class Decoder(@JvmField val rawData: ByteBuffer)
}
