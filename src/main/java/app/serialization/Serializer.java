package app.serialization;

/**
 * getDescriptor describes the same structure that serialize writes and deserialize reads.
 */
public interface Serializer {

    /**
     * Deserialize from the data source to an object.
     *
     * @return The deserialized object.
     */
    Object deserialize(codec.ValueReader decoder);

    /**
     * Serialize the object to data
     */
    void serialize(codec.ValueWriter encoder, Object object);

    /**
     * Describes the structure of the serialized representation in data.
     *
     * @return The descriptor of the serialized representation.
     */
    descriptor.FormatDescriptor getDescriptor();
}
