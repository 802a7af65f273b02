package X4

/** A value that may come later (a component's provider): get() gives it, or null before. */
fun interface PendingFuture {
    fun get(): Any?
}
