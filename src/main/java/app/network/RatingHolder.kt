package app.network

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key the request classes' error loggers (RemoteCallErrorLogger) are registered under in a
 * coroutine context: that of CoroutineExceptionHandler.
 */
object RatingHolder {
    @JvmField
    val instance: CoroutineContext.Key<CoroutineExceptionHandler> = CoroutineExceptionHandler

    @JvmField
    val DEFAULT: CoroutineContext.Key<CoroutineExceptionHandler> = instance
}
