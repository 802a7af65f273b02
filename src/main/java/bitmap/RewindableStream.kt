package bitmap

import java.io.BufferedInputStream
import java.io.InputStream

/** A buffered stream that is read from its mark again after a probe; markLimit is how far it may buffer. */
class RewindableStream(source: InputStream) : BufferedInputStream(source) {
    init {
        mark(Int.MAX_VALUE)
    }

    var markLimit: Int
        get() = marklimit
        set(value) {
            marklimit = value
        }

    val buffer: ByteArray get() = buf
}
