/*
 * Doubly linked list node whose links are read and changed through atomic field updaters, so nodes
 * can be unlinked concurrently; a next link may hold the CLOSED marker, which nextNode reports as
 * null. Subclasses decide through isRemoved when a node is logically gone, and remove then splices
 * it out.
 */
package app.queue

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class LinkedNode(prev: Segment?) {
    @Volatile
    private var `_next$volatile`: Any? = null // LinkedNode | ListMarkers.CLOSED

    @Volatile
    private var `_prev$volatile`: Any? = prev // LinkedNode

    fun nextNode(): LinkedNode? {
        val next = nextUpdater.get(this)
        if (next === ListMarkers.CLOSED) return null
        return next as LinkedNode?
    }

    fun clearPrev() {
        prevUpdater.set(this, null)
    }

    abstract fun isRemoved(): Boolean

    fun remove() {
        // The last node is never unlinked
        if (nextNode() == null) return

        // For example, with A, B, C, D where B and C are removed, C.remove walks prev from B to A
        // and next to D, then sets D's prev to A and A's next to D.
        while (true) {
            // skip removed predecessors
            var prev: LinkedNode? = prevUpdater.get(this) as LinkedNode?
            while (prev != null && prev.isRemoved()) {
                prev = prevUpdater.get(prev) as LinkedNode?
            }
            // skip removed successors, stopping at the last node
            var next: LinkedNode = nextNode()!!
            while (next.isRemoved()) {
                next = next.nextNode() ?: break
            }
            // point next back at prev, unless its prev was already cleared
            while (true) {
                val current = prevUpdater.get(next)
                val updated = if (current == null) null else prev
                if (prevUpdater.compareAndSet(next, current, updated)) break
            }
            if (prev != null) nextUpdater.set(prev, next)
            // retry when a neighbour was removed meanwhile
            if ((next.isRemoved() && next.nextNode() != null)
                || (prev != null && prev.isRemoved())
            ) continue
            return
        }
    }

    companion object {
        @JvmField
        val nextUpdater: AtomicReferenceFieldUpdater<LinkedNode, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(LinkedNode::class.java, Any::class.java, "_next\$volatile")

        @JvmField
        val prevUpdater: AtomicReferenceFieldUpdater<LinkedNode, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(LinkedNode::class.java, Any::class.java, "_prev\$volatile")
    }
}
