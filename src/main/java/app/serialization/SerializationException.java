package app.serialization;

/**
 * A generic exception indicating a problem with serialization.
 */
public class SerializationException extends IllegalArgumentException {
    /**
     * As an IllegalArgumentException subclass, this is unchecked, and existing catches of that
     * type also catch it.
     */
    public SerializationException(String message) {
        super(message);
    }

    public SerializationException(String message, Throwable cause) {
        super(message, cause);
    }

}
