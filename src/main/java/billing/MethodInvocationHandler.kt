package billing

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Answers for an annotation made at run time: its type, and the defaults of its members. [required] and
 * [lowPriority] are what the holder had when the annotation was made.
 */
class MethodInvocationHandler(
    private val type: Class<*>,
    private val required: Boolean,
    private val lowPriority: Boolean
) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? = when (method.name) {
        "annotationType" -> type
        "equals" -> proxy === args?.getOrNull(0)
        "hashCode" -> System.identityHashCode(proxy)
        "toString" -> "@${type.name}(required=$required, lowPriority=$lowPriority)"
        else -> method.defaultValue
    }
}
