/*
 * Collects flow through a TransformCollector; an AbortFlowException from that same collector ends
 * collection quietly, and any other exception propagates.
 */
package app.flow.internal

import flow.AbortFlowException

public suspend fun Emitter.collectTransformed(flow: Flow, transform: suspend (Emitter, Any?) -> Any?) {
    val helper = TransformCollector(transform, this)

    try {
        flow.collect(helper)
    } catch (e: AbortFlowException) {
        if (e.owner != helper) throw e
    }
}
