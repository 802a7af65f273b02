package flow

import java.util.concurrent.CancellationException

/** Ends a flow's collection early (take, first, transformWhile); [owner] is the collector that stopped it. */
class AbortFlowException(val owner: Any) : CancellationException("Flow was aborted, no more elements needed") {
    // Thrown to stop a loop, not to report a fault: no stack trace is needed.
    override fun fillInStackTrace(): Throwable = this
}
