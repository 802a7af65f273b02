/*
 * IllegalStateException subtype that holds a message plus the cause it wraps.
 */
package app.errors;

public final class WrappedStateException extends IllegalStateException {
    private static final long serialVersionUID = 1644750035281290266L;

    public WrappedStateException(String message, Throwable cause) {
        super(message, cause);
    }
}
