/*
 * Unchecked message-only exception whose fillInStackTrace returns itself, so no stack trace is
 * captured when it is created.
 */
package app.errors;

public final class LightweightException extends RuntimeException {
    private static final long serialVersionUID = 3875212506787802066L;

    public LightweightException(String message) {
        super(message);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
