package support

/** An element had no attribute map to read; the message is the format filled with the element. */
class AttributesMissingException(format: String, node: Any?) : Exception(String.format(format, node))
