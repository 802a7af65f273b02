/*
 * Keeps HeapNodes in an array-backed binary min-heap so the smallest node by compareTo sits in
 * slot 0, and each node's index field records its slot so any node can be removed from the middle.
 * add appends at the end and sifts up; removeAt moves the last node into the gap, then sifts it up
 * or down. swap rewrites both nodes' indices on every exchange. The node count is a volatile field
 * changed through sizeUpdater, and peek and remove lock on the queue itself.
 */
package app.queue

import app.scheduler.HeapNode
import app.scheduler.HeapOwner
import java.util.Arrays
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Binary min-heap of [HeapNode]s ordered by their compareTo; each node keeps its own position in [HeapNode.index].
 */
open class HeapQueue {

    companion object {
        @JvmField
        val sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(HeapQueue::class.java, "_size\$volatile")
    }

    // Read and written only through sizeUpdater, which looks this field up by name.
    @Volatile
    private var `_size$volatile`: Int = 0

    /**
     * Null until the first add; slots below the size hold nodes, and a slot freed by removal is
     * set back to null.
     */
    @JvmField
    var items: Array<HeapNode?>? = null

    /**
     * The first add allocates 4 slots; a full array doubles, so size 4 grows to 8.
     */
    fun add(node: HeapNode) {
        // remove treats a non-null owner as proof that the node is in a heap.
        node.setOwner(this as HeapOwner)
        var itemArray = items
        val sz = sizeUpdater
        if (itemArray == null) {
            itemArray = arrayOfNulls(4)
            items = itemArray
        } else if (sz.get(this) >= itemArray.size) {
            itemArray = Arrays.copyOf(itemArray, sz.get(this) * 2)
            items = itemArray
        }

        val index = sz.get(this)
        sz.set(this, index + 1)
        itemArray[index] = node

        node.index = index
        siftUp(index)
    }

    fun peek(): HeapNode? {
        synchronized(this) {
            val itemArray = items
            return itemArray?.get(0)
        }
    }

    fun remove(node: HeapNode) {
        synchronized(this) {
            if (node.owner != null) {
                removeAt(node.index)
            }
        }
    }

    /**
     * Expects items to be allocated and index below the current size; returns the removed node
     * with its owner cleared and index set to -1.
     */
    fun removeAt(index: Int): HeapNode {
        val itemArray = items!!
        val sz = sizeUpdater
        var idx = index;

        // After shrinking, size names the last occupied slot, so the swap parks the target node
        // there.
        sz.set(this, sz.get(this) - 1)
        if (idx < sz.get(this)) {
            swap(idx, sz.get(this))
            // For example, slot 5 has parent 2, and slot 2 has children 5 and 6.
            val parentIndex = (idx - 1) / 2
            // The moved-in node may be smaller than its new parent, in which case it can only
            // rise; otherwise it can only sink.
            if (idx > 0 && itemArray[idx]!!.compareTo(itemArray[parentIndex]!!) < 0) {
                swap(idx, parentIndex)
                siftUp(parentIndex)
            } else {
                while (true) {
                    var swapIndex = 2 * idx + 1
                    if (swapIndex >= sz.get(this)) {
                        break
                    }

                    val rightIndex = swapIndex + 1
                    // Taking the smaller child keeps the heap order intact after the swap.
                    if (rightIndex < sz.get(this) && itemArray[rightIndex]!!.compareTo(itemArray[swapIndex]!!) < 0) {
                        swapIndex = rightIndex
                    }

                    if (itemArray[idx]!!.compareTo(itemArray[swapIndex]!!) <= 0) {
                        break
                    }

                    swap(idx, swapIndex)
                    idx = swapIndex;
                }
            }
        }

        // The target now sits just past the heap, whether it was swapped there or was already
        // last.
        val node = itemArray[sz.get(this)]!!
        node.setOwner(null)
        node.index = -1
        itemArray[sz.get(this)] = null
        return node
    }

    fun siftUp(index: Int) {
        var idx = index;
        while (idx > 0) {
            val itemArray = items!!
            val parentIndex = (idx - 1) / 2
            // Equal nodes are not swapped, so sifting stops on ties.
            if (itemArray[parentIndex]!!.compareTo(itemArray[idx]!!) <= 0)
                break
            swap(idx, parentIndex)
            idx = parentIndex;
        }
    }

    fun swap(i: Int, j: Int) {
        val itemArray = items!!
        val valI = itemArray[j]!!
        val valJ = itemArray[i]!!
        itemArray[i] = valI
        itemArray[j] = valJ
        valI.index = i;
        valJ.index = j;
    }

}
