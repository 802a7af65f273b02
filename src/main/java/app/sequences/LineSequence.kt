package app.sequences

/**
 * Wraps a sequence that can be iterated only once (such as the lines of a reader); a second
 * iteration throws instead of reading an exhausted source.
 */
class LineSequence(private val source: Sequence<String>) : Sequence<String> {
    private var used = false

    override fun iterator(): Iterator<String> {
        synchronized(this) {
            check(!used) { "This sequence can be consumed only once." }
            used = true
        }
        return source.iterator()
    }
}
