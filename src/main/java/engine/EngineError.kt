package engine

/** A failure of the socket engine (a reconnect attempt that did not get through). */
class EngineError(message: String?, cause: Throwable? = null) : Exception(message, cause)
