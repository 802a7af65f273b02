/*
 * Iterates the lines of a LineSource's reader lazily. hasNext reads one line ahead, and a flag
 * stops further readLine calls once the end has been seen.
 */
package app.io

import app.collections.LineSource
import java.io.BufferedReader

class LineIterator(private val reader: LineSource) : Iterator<String> {
    private var line: String? = null
    private var endReachedFlag = false

    override fun hasNext(): Boolean {
        if (line == null && !endReachedFlag) {
            line = (reader.reader as BufferedReader).readLine()
            if (line == null) endReachedFlag = true
        }
        return line != null
    }

    /**
     * Calling hasNext here lets next work even without a prior hasNext call.
     */
    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        val result = line!!
        line = null
        return result
    }
}
