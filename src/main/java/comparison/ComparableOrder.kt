/*
 * Orders Comparables by compareTo: ascending when direction is 0, descending for any other value.
 * reversed returns the shared instance of the opposite direction instead of wrapping this one.
 */
package comparison

import java.util.Comparator

/** Comparator implementation for Comparables. */
class ComparableOrder : Comparator<Comparable<Any>> {

    companion object {
        val reverseOrder = ComparableOrder(1)
        val naturalOrder = ComparableOrder(0)
    }

    /**
     * Example: comparing 1 with 2 is negative at direction 0 and positive at direction 1.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = when (direction) {
        0 -> a.compareTo(b)
        else -> b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> = when (direction) {
        0 -> reverseOrder
        else -> naturalOrder
    }

    val direction: Int

    constructor(direction: Int) {
        this@ComparableOrder.direction = direction
    }
}
