package socket

import java.util.logging.Logger

/**
 * The manager of a socket connection as its reconnect callback uses it: whether a reconnect is in
 * progress, its back-off attempts, and the events it reports to the connection's users.
 */
class SocketManager {
    @JvmField
    var reconnecting = false

    @JvmField
    val backoff = Backoff()

    /** Starts another reconnect attempt. */
    fun reconnect() {
        reconnecting = true
        backoff.attempts++
    }

    /** Reports an event of the connection (reconnect, reconnect_error) to the log. */
    fun emit(event: String, vararg args: Any?) {
        logger.fine("$event ${args.joinToString()}")
    }

    class Backoff {
        @JvmField
        var attempts = 0
    }

    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger(SocketManager::class.java.name)
    }
}
