package app.collections

/** How the favourites table keeps a list: its elements joined with a separator. */
object CollectionUtils {
    @JvmStatic
    fun joinToString(items: Iterable<*>, separator: String): String = items.joinToString(separator)

    /** The defaults form (prefix, postfix and transform left out): the same join. */
    @JvmStatic
    fun joinToString(items: Iterable<*>, separator: String, prefix: Any?, postfix: Any?, transform: Any?, defaults: Int): String =
        items.joinToString(separator)
}
