package app.random

import kotlin.random.Random

/**
 * A kotlin Random backed by a java.util.Random that subclasses supply.
 */
abstract class RandomSourceBase : Random() {
    abstract fun getImpl(): java.util.Random

    override fun nextBits(bitCount: Int): Int =
        getImpl().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

}
