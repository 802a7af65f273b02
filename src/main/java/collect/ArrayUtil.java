package collect;

/** Sizes for growing arrays (Guava's ImmutableCollection.Builder rule). */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    /**
     * The new capacity for an array of [oldCapacity] that must hold [minCapacity]: one and a half
     * times the old one plus one, or [minCapacity] when that is more.
     */
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        if (newCapacity < 0) {
            newCapacity = Integer.MAX_VALUE;
        }
        return newCapacity;
    }
}
