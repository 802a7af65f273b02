/*
 * Wraps a one-argument function as a LiveData Observer, so each change notification passes the new
 * value straight to delegate. The kind number picks a branch in every method, but each branch does
 * the same thing, so behaviour depends only on delegate.
 */
package app.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter<X>(val kind: Int, val delegate: (Any?) -> Unit) :
    Observer<X>, FunctionAdapter {

    override fun onChanged(value: X) {
        when (kind) {
            0 -> delegate.invoke(value)
            1 -> delegate.invoke(value)
            2 -> delegate.invoke(value)
            3 -> delegate.invoke(value)
            4 -> delegate.invoke(value)
            else -> delegate.invoke(value)
        }
    }

    override fun getFunctionDelegate(): Function<*> =
        when (kind) {
            0 -> delegate
            1 -> delegate
            2 -> delegate
            3 -> delegate
            4 -> delegate
            else -> delegate
        }

    /**
     * Two adapters are equal when the other object is also an Observer and FunctionAdapter whose
     * function delegate equals this one. hashCode comes from the same delegate, so equal adapters
     * hash alike.
     */
    override fun equals(other: Any?): Boolean {
        when (kind) {
            0 -> return if (other is Observer<*> && other is FunctionAdapter) this.functionDelegate == other.functionDelegate else false
            1 -> return if (other is Observer<*> && other is FunctionAdapter) this.functionDelegate == other.functionDelegate else false
            2 -> return if (other is Observer<*> && other is FunctionAdapter) this.functionDelegate == other.functionDelegate else false
            3 -> return if (other is Observer<*> && other is FunctionAdapter) this.functionDelegate == other.functionDelegate else false
            4 -> return if (other is Observer<*> && other is FunctionAdapter) this.functionDelegate == other.functionDelegate else false
            else -> return if (other is Observer<*> && other is FunctionAdapter) this.functionDelegate == other.functionDelegate else false
        }
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }
}
