/*
 * Adapts a lambda to a LiveData Observer. caseId 0 means the delegate is a MultiActionCallback and
 * any other value means a SwitchLambda; every method casts to that type before forwarding.
 * Equality and hash code follow the delegate, so adapters wrapping one lambda count as the same
 * observer.
 */
package app.callbacks2

import app.lambdas.SwitchLambda

/**
 * Observer that forwards each value to the wrapped lambda and compares equal by that lambda.
 */
class ObserverAdapter(
    @JvmField val delegate: kotlin.jvm.internal.Lambda<*>,
    @JvmField val caseId: Int
) : androidx.lifecycle.Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun getFunctionDelegate(): kotlin.Function<*> = when (caseId) {
        0 -> delegate as MultiActionCallback
        else -> delegate as SwitchLambda
    }

    /**
     * A delegate of the wrong type for caseId throws ClassCastException on the first value
     * delivered.
     */
    override fun onChanged(param: Any?) {
        when (caseId) {
            0 -> (delegate as MultiActionCallback).invoke(param)
            else -> (delegate as SwitchLambda).invoke(param)
        }
    }

    override fun equals(other: Any?): Boolean = when (caseId) {
        0 -> other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (delegate as MultiActionCallback).equals(
            other.getFunctionDelegate()
        )
        else -> other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (delegate as SwitchLambda).equals(
            other.getFunctionDelegate()
        )
    }

    override fun hashCode(): Int = when (caseId) {
        0 -> (delegate as MultiActionCallback).hashCode()
        else -> (delegate as SwitchLambda).hashCode()
    }
}
