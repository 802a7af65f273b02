/*
 * Finds Throwable.addSuppressed(Throwable) by reflection once, when the object is first used, so
 * callers can invoke it through addSuppressed. The field stays null if no such method is found.
 */
package app.util

import java.lang.reflect.Method

object ThrowableMethods {

    @JvmField
    val addSuppressed: Method?

    init {
        var addSuppressed: Method? = null

        val methods = Throwable::class.java.methods
        for (method in methods) {
            if (method.name == "addSuppressed") {
                val parameterTypes = method.parameterTypes
                // Only the overload taking exactly one Throwable is accepted.
                if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
                    addSuppressed = method
                    break
                }
            }
        }
        this.addSuppressed = addSuppressed

        // Looks up getSuppressed as well; the result is not kept.
        for (method in methods) {
            if (method.name == "getSuppressed") break
        }
    }
}
