package app.serialization;

/**
 * An exception for an unknown field.
 */
public class UnknownFieldException extends SerializationException {

    public UnknownFieldException(String message) {
        super(message);
    }

    /**
     * For a field index with no match; the message carries that index.
     */
    public UnknownFieldException(int index) {
        super("An unknown field for index " + index);
    }
}
