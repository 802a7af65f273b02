package codec;

/**
 * The data target a Serializer serializes to.
 */
public interface ValueWriter {
}
