package app.io

import java.io.ByteArrayOutputStream

// Exposes the internal buffer without copying it.
class ExposedByteArrayOutputStream(size: Int) : ByteArrayOutputStream(size) {
    /**
     * This is the live array and may be longer than size(); only the first size() bytes hold
     * written data.
     */
    fun getBuffer(): ByteArray = buf
}
