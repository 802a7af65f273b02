package app.json

/** A growing character buffer that JSON text is written into; count is how much of chars is used. */
class TextBuffer(capacity: Int = 128) {
    @JvmField
    var chars = CharArray(capacity)

    @JvmField
    var count = 0

    /** Makes room for [extra] more characters after [position]. */
    fun ensureCapacity(position: Int, extra: Int) {
        val needed = position + extra
        if (needed > chars.size) {
            chars = chars.copyOf(maxOf(needed, chars.size * 2))
        }
    }

    fun append(text: String) {
        ensureCapacity(count, text.length)
        text.toCharArray(chars, count, 0, text.length)
        count += text.length
    }

    override fun toString() = String(chars, 0, count)
}
