package flow

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Holds [FlowCollector.emit] seen as a plain function of the collector, the value and the continuation.
 */
object EmitHolder {
    /**
     * On the JVM a suspend reference also takes the continuation as its last argument.
     */
    @Suppress("UNCHECKED_CAST")
    val emitFunction = EmitReference.emitRef as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>
}
