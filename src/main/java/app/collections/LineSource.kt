package app.collections

import app.io.LineIterator
import java.io.Reader

/**
 * The lines of a reader, read lazily by LineIterator; kind is kept as the caller passes it.
 */
class LineSource(@JvmField val reader: Reader, @JvmField val kind: Int) : Sequence<String> {
    override fun iterator(): Iterator<String> = LineIterator(this)
}
