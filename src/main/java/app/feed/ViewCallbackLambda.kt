/*
 * A one-argument function object that is also an ActionCallback. For every kind, invoke ignores
 * its argument and returns Unit, so the four shared instances act as no-op callbacks.
 */
package app.feed

import callback.ActionCallback
import kotlin.jvm.internal.Lambda

class ViewCallbackLambda(arity: Int, val kind: Int) : Lambda<Any?>(arity),
    ActionCallback {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> return Unit
            1 -> return Unit
            2 -> return Unit
            3 -> return Unit
        }
    }

    companion object {
        val NOOP_FIRST = ViewCallbackLambda(1, 0)
        val NOOP_SECOND = ViewCallbackLambda(1, 1)
        val NOOP_THIRD = ViewCallbackLambda(1, 2)
        val NOOP_PLAYER = ViewCallbackLambda(1, 3)
    }
}
