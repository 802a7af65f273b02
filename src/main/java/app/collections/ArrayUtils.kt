/*
 * Copies arrays into new mutable lists; toList and toArrayList both build a fresh ArrayList, so
 * later edits never reach the array.
 */
package app.collections

/** Array-to-list helpers. */
object ArrayUtils {
    @JvmStatic
    fun <T> asMutableList(array: Array<T>): MutableList<T> = array.toMutableList()

    @JvmStatic
    fun <T> toList(array: Array<T>): ArrayList<T> = ArrayList(array.asList())

    @JvmStatic
    fun <T> toArrayList(array: Array<T>): ArrayList<T> = ArrayList(array.asList())
}
