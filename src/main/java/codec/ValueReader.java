package codec;

/**
 * The data source a Serializer deserializes from.
 */
public interface ValueReader {
}
