package app.scheduler

/**
 * An element of a HeapQueue: it knows the heap that holds it and its slot there (-1 when in none).
 */
interface HeapNode : Comparable<HeapNode> {
    val owner: HeapOwner?

    fun setOwner(owner: HeapOwner?)

    var index: Int
}
