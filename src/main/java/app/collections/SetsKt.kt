package app.collections

/**
 * Returns a new [HashSet] with the given elements, ignoring duplicates.
 */
fun <T> hashSetOf(vararg elements: T): HashSet<T> = elements.toCollection(HashSet(mapCapacity(elements.size)))
/**
 * Returns a set containing all elements of the original set except the given [element].
 */
public operator fun <T> Set<T>.minus(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(size))
    var removed = false
    for (item in this) {
        var keep = true
        // The flag stops equality checks once one match is dropped. A Set holds at most one equal
        // element anyway.
        if (!removed && item == element) {
            removed = true
            keep = false
        }
        if (keep) {
            result.add(item)
        }
    }
    return result
}

        /**
 * Allows to add a single element to a [Set], returning a new [LinkedHashSet]
 * with the old elements plus the new one at the end.
 *
 * @param element the element to add.
 */
public operator fun <T> Set<T>.plus(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(size + 1))
    result.addAll(this)
    // An element already present keeps its original position. It is not moved to the end.
    result.add(element)
    return result
}

        /**
 * Creates a [Set] that includes all elements from both this [Set] and [elements].

The returned set preserves the element iteration order of this set.
 * If both collections contain equal elements, the returned set contains only one of them.
 */
public operator fun <T> Set<T>.plus(elements: Set<T>): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(size + elements.size))
    result.addAll(this)
    // Where both sets hold equal elements, the element and position from this set are kept.
    result.addAll(elements)
    return result
}

/**
 * No arguments gives emptySet and one gives a single-element set. More arguments give a
 * LinkedHashSet in argument order with duplicates dropped.
 */
public fun <T> setOf(vararg elements: T): Set<T> =
        if (elements.size > 0) when (elements.size) {
            0 -> emptySet()
            1 -> kotlin.collections.setOf(elements[0])
            else -> elements.toCollection(LinkedHashSet(mapCapacity(elements.size)))
        } else emptySet()
