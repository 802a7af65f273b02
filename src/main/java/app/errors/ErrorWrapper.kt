package app.errors

/** Several errors that happened together; the first is the cause. */
class ErrorWrapper(vararg val errors: Throwable) :
    RuntimeException("${errors.size} exceptions occurred.", errors.firstOrNull()) {
    init {
        errors.drop(1).forEach { addSuppressed(it) }
    }
}
