/*
 * Three two-argument fold steps over coroutine context elements, chosen by kind: one counts
 * UserMoviesViewHolder elements, one keeps the first such element, one passes the state through.
 */
package app.queue

import kotlin.coroutines.CoroutineContext.Element
import coroutines.UserMoviesViewHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class AccumulatorFunction(arity: Int, val kind: Int) : Lambda<Any?>(arity),
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val element = p2 as Element
                if (element is UserMoviesViewHolder) {
                    // a missing count is taken as one
                    val count = (p1 as? Int) ?: 1
                    // For example, 2 with a holder gives 3, and a non-Int accumulator gives 2; a
                    // count of 0 returns the element itself.
                    return if (count == 0) element else count + 1
                }
                return p1
            }
            1 -> {
                val found = p1 as UserMoviesViewHolder?
                val element = p2 as Element
                // Keeps an earlier find, so the first holder wins.
                return found ?: (element as? UserMoviesViewHolder)
            }
            else -> {
                val state = p1 as FoldState
                p2 as Element
                return state
            }
        }
    }

    companion object {
        @JvmField
        val COUNT_INDEX = AccumulatorFunction(2, 0)

        @JvmField
        val FIND_FIRST = AccumulatorFunction(2, 1)

        @JvmField
        val FIRST_OF = AccumulatorFunction(2, 2)
    }
}
