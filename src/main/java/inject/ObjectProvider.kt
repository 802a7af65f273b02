package inject

/** Hands out one object of a component graph. */
interface ObjectProvider {
    fun get(): Any?
}
