package X4

/** Told when a deferred component's provider becomes available. */
fun interface ResultSink {
    fun handle(future: PendingFuture)
}
