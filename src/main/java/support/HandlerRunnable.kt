package support

import com.google.common.reflect.A_2

/** The runnable an A_2 of kind 9 posts to its handler (d): it runs the listener kept in f. */
class HandlerRunnable(@JvmField val owner: A_2) : Runnable {
    override fun run() {
        (owner.f as HandlerListener).run()
    }
}
