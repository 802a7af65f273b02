/*
 * An empty list, or parsers that all answer unknown, yields UNKNOWN. An element that is not an
 * ImageHeaderParser throws on the cast.
 */
package headers

import bitmap.RewindableStream
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import pool.BytePool

/** Asks an image's header parsers, in order, for its orientation and type; the first that knows wins. */
object HeaderParsers {
    /**
     * 4 * 1024 * 1024 is 4,194,304 bytes, the byte limit of the array pool that orientationOf
     * builds on each call.
     */
    private const val POOL_BYTES = 4 * 1024 * 1024

    @JvmStatic
    fun orientationOf(parsers: List<*>, stream: RewindableStream, pool: BytePool): Int {
        val arrayPool = LruArrayPool(POOL_BYTES)
        for (parser in parsers) {
            // Each parser must start at the first byte; without the reset, a later parser would
            // read from where the previous one stopped.
            stream.reset()
            val orientation = (parser as ImageHeaderParser).getOrientation(stream, arrayPool)
            if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) return orientation
        }
        return ImageHeaderParser.UNKNOWN_ORIENTATION
    }

    @JvmStatic
    fun typeOf(parsers: List<*>, stream: RewindableStream, pool: BytePool): ImageHeaderParser.ImageType {
        for (parser in parsers) {
            stream.reset()
            val type = (parser as ImageHeaderParser).getType(stream)
            if (type != ImageHeaderParser.ImageType.UNKNOWN) return type
        }
        return ImageHeaderParser.ImageType.UNKNOWN
    }
}
