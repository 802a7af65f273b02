package collect

import java.util.Collections

/** Read-only copies of arrays. */
object Sequences {
    @JvmStatic
    fun copyOf(items: Array<out Any?>): List<Any?> = Collections.unmodifiableList(items.toList())
}
