package app.collections

import java.util.RandomAccess

/**
 * A sub list view of an underlying list with at random access.
 */
internal class SubList<E>(private val list: BaseList<E>, private val fromIndex: Int, toIndex: Int)
    : BaseList<E>(), RandomAccess {
    private val subListSize: Int

    init {
        // The range is checked once, against the backing size at construction.
        BaseList.checkRangeIndexes(fromIndex, toIndex, list.size);
        subListSize = toIndex - fromIndex
    }

    override val size: Int
        get() = subListSize

    override fun get(index: Int): E {
        BaseList.checkElementIndex(index, size)
        // The index is checked against the sub list size, then shifted, e.g. fromIndex 3 and index
        // 1 reads list[4].
        return list.get(fromIndex + index)
    }
}
