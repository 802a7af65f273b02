/*
 * Passes each value and the downstream emitter to transform; a false result aborts collection with
 * an exception tagged with this collector.
 */
package app.flow.internal

import flow.AbortFlowException

public class TransformCollector(val transform: suspend (Emitter, Any?) -> Any?, val downstream: Emitter) : Emitter {
    public override suspend fun emit(value: Any?) {

        val shouldContinue: Boolean = transform(downstream, value) as Boolean

        if (!shouldContinue) {
            throw AbortFlowException(this)
        }
    }
}
