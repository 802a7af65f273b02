package components

import X4.PendingFuture
import X4.ResultSink

/**
 * A provider that arrives later. Sinks registered before it arrives wait in [handler]; once [delegate]
 * is set (app/feed2/DispatchTask sets it and hands it to the waiting handler) a new sink gets it at once.
 */
class CallbackRegistrar {
    var handler: ResultSink? = null
    var delegate: PendingFuture = EMPTY

    fun register(sink: ResultSink) {
        var ready: PendingFuture? = null
        synchronized(this) {
            if (delegate !== EMPTY) {
                ready = delegate
            } else {
                val waiting = handler
                handler = ResultSink { future ->
                    waiting?.handle(future)
                    sink.handle(future)
                }
            }
        }
        ready?.let { sink.handle(it) }
    }

    companion object {
        /** The delegate until the real provider is set: it gives nothing. */
        @JvmField
        val EMPTY: PendingFuture = PendingFuture { null }
    }
}
