/*
 * Forwards every call to the current thread's ThreadLocalRandom, so each thread uses its own
 * generator.
 */
package random

import app.random.RandomSourceBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : RandomSourceBase() {
    /**
     * from is inclusive and until is exclusive, and from must be less than until, or
     * ThreadLocalRandom throws.
     */
    override fun nextInt(from: Int, until: Int): Int =
            ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(from: Long, until: Long): Long =
            ThreadLocalRandom.current().nextLong(from, until)

    public override fun getImpl(): Random = ThreadLocalRandom.current()
}
