package mediautil

/** The bytes of one media payload and how far they were read. */
class ByteReader(@JvmField val data: ByteArray) {
    @JvmField
    var position = 0

    /** How many bytes are left to read. */
    fun remaining(): Int = data.size - position
}
