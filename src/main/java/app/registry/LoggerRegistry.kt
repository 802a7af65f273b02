package app.registry

import java.util.concurrent.atomic.AtomicReference

/** The session loggers alive in the process; each keeps the name of the session it logs for. */
object LoggerRegistry {
    class SessionLogger {
        @JvmField
        val sessions: AtomicReference<String?> = AtomicReference(null)
    }

    @JvmField
    val loggers: ArrayList<SessionLogger> = ArrayList()

    @JvmStatic
    val all: ArrayList<SessionLogger> get() = loggers
}
