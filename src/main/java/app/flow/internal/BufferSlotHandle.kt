/*
 * Cancels a pending buffered emission: on dispose, under the buffer's lock, it clears its own slot
 * and trims the buffer, but only while that slot is still live.
 */
package app.flow.internal

import coroutines.CancellableContinuation
import coroutines.DisposableHandle

class BufferSlotHandle(val buffer: SharedFlowBuffer, val index: Long, val item: Any?, val continuation: CancellableContinuation) : DisposableHandle {
    override fun dispose() {
        synchronized(buffer) {
            if (index >= buffer.minIndex()) {

                val slots = buffer.slots!!
                // Masking with size - 1 maps the index into the ring array, assuming a
                // power-of-two size; index 10 with 8 slots gives slot 2.
                val target = (index.toInt() and (slots.size - 1))

                if (slots[target] === this) {
                    FlowIntrinsics.setSlot(slots, index, FlowIntrinsics.EMPTY)
                    buffer.trim()
                }
            }
        }
    }
}
