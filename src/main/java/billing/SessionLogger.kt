/*
 * Keeps a per-thread, reference-counted session. On a thread's first call, beginSession creates a
 * PagedErrorHandler holding a PagedResponseHandler; nested calls only raise its depth. endSession
 * lowers the depth and drops the thread's entry when the depth reaches zero, so calls must be
 * paired per thread, with begin before end. The companion's reset clears the stored session of
 * each logger listed in LoggerRegistry.
 */
package billing

import app.exceptions.FormattedException
import app.registry.LoggerRegistry

/** Functions for starting and stopping sessions. */
class SessionLogger {
    /**
     * Must be assigned before beginSession or endSession runs, since reading an unset lateinit
     * throws. Each thread sees only its own stored handler.
     */
    lateinit var sessions: ThreadLocal<PagedErrorHandler>

    companion object {
        /** Ends the named session of every registered logger (StickyWorker names one, then ends it). */
        @JvmStatic
        fun reset() {
            for (logger in LoggerRegistry.loggers) logger.sessions.set(null)
        }

        @JvmStatic
        fun logVerbose(vararg args: Any?) {
            for (handler in LoggerRegistry.loggers) {
                handler.javaClass
                logVerbose(*args)
            }
        }

        @JvmStatic
        fun logDebug(vararg args: Any?) {
            for (handler in LoggerRegistry.loggers) {
                handler.javaClass
                logDebug(*args)
            }
        }

        @JvmStatic
        fun logInfo(vararg args: Any?) {
            for (handler in LoggerRegistry.loggers) {
                handler.javaClass
                logInfo(*args)
            }
        }

        @JvmStatic
        fun logWarning(vararg args: Any?) {
            for (handler in LoggerRegistry.loggers) {
                handler.javaClass
                logWarning(*args)
            }
        }

        @JvmStatic
        fun logError(vararg args: Any?) {
            for (handler in LoggerRegistry.loggers) {
                handler.javaClass
                logError(*args)
            }
        }

        @JvmStatic
        fun logWtf(vararg args: Any?) {
            for (handler in LoggerRegistry.loggers) {
                handler.javaClass
                logWtf(*args)
            }
        }
    }

    @Throws(FormattedException::class)
    fun endSession() {
        val session = sessions.get()
        if (session == null) {
            // Ending when this thread has no open session is an error, not a no-op.
            throw FormattedException("Session does not exist", arrayOf<Any>())
        }
        // If a new handler starts at depth 0, two begins give depth 2. The first end then leaves
        // 1, and the second reaches 0 and removes the entry.
        val depth = --session.depth
        if (depth == 0) {
            sessions.remove()
        }
    }

    fun beginSession(elide: Boolean): PagedResponseHandler {
        var session = sessions.get()
        return if (session != null) {
            val depth = session.depth
            // A negative depth is left as it is, so endSession keeps pushing it lower and it never
            // reaches zero.
            if (depth >= 0) {
                session.depth = depth + 1
            }
            // Nested calls get the handler made by the first call, and their elide argument has no
            // effect.
            session.responseHandler
        } else {
            session = PagedErrorHandler().also {
                it.responseHandler = PagedResponseHandler(elide)
            }
            sessions.set(session)
            val depth = session.depth
            if (depth >= 0) {
                session.depth = depth + 1
            }
            session.responseHandler
        }
    }
}
