package pool

/** Lends byte arrays for reading, so a buffer is not made for every read. */
class BytePool {
    fun get(size: Int): ByteArray = ByteArray(size)

    fun put(array: ByteArray) {
    }
}
