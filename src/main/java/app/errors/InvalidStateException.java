/*
 * IllegalStateException subtype built from a message alone, so IllegalStateException handlers
 * still catch it.
 */
package app.errors;

public final class InvalidStateException extends IllegalStateException {
    private static final long serialVersionUID = 1644750035281290266L;

    public InvalidStateException(String message) {
        super(message);
    }
}
