package coroutine

/** The coroutine waiting for a Play services Task (Task.await): resumed with its result or failure. */
typealias TaskContinuation = kotlinx.coroutines.CancellableContinuation<Any?>
