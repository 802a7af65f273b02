package crashshield

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * The Facebook SDK's crash shield (CrashShieldHandler) as the SDK copies in this tree call it:
 * a class or object that threw once is skipped from then on.
 */
object CrashShield {
    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun isCrashing(o: Any): Boolean = isObjectCrashing(o)

    @JvmStatic
    fun handleThrowable(o: Any, t: Throwable) = CrashShieldHandler.handleThrowable(t, o)

    @JvmStatic
    fun recordCrash(o: Any, t: Throwable) = handleThrowable(o, t)

    @JvmStatic
    fun handleCrash(o: Any, t: Throwable) = handleThrowable(o, t)

    @JvmStatic
    fun handle(o: Any, t: Throwable) = handleThrowable(o, t)
}
