package descriptor;

/**
 * Describes the structure of a serialized representation.
 */
public interface FormatDescriptor {
}
