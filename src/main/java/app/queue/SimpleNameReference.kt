/*
 * A bound, zero-argument property reference whose value is the simple class name of its receiver;
 * invoke just returns get, and reflection goes through Reflection.property0.
 */
package app.queue

import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KCallable

class SimpleNameReference(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun computeReflected(): KCallable<*> {
        return Reflection.property0(this)
    }

    override fun get(): Any? {
        return receiver.javaClass.simpleName
    }

    override fun invoke(): Any? {
        return get()
    }
}
