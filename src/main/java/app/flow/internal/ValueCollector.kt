/*
 * Collects flow values into a target chosen by kind: 0 keeps the first value and aborts, 1 stores
 * a single value and rejects a second, and any other kind pushes each Payload into a Holder's
 * latest.
 */
package app.flow.internal

import flow.AbortFlowException
import flow.Uninitialized
import kotlin.jvm.internal.Ref
import store.Holder
import store.Payload

public class ValueCollector(val target: Any, val kind: Int) : Emitter {
    public override suspend fun emit(value: Any?) {

        when (kind) {

            0 -> {
                (target as Ref.ObjectRef<Any?>).element = value

                throw AbortFlowException(this)
            }

            1 -> {
                val slot = target as Ref.ObjectRef<Any?>

                // Uninitialized marks an empty slot, so the caller must seed element with it, or
                // even the first value throws.
                if (slot.element !== Uninitialized) {
                    throw IllegalArgumentException("Flow has more than one element")
                }

                slot.element = value
            }

            else -> {
                val payload = value as Payload

                (target as Holder).latest.set(payload)
            }
       }
    }
}
