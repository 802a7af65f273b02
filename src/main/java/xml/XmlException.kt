package xml

/** A failure to read or write XML; the message is the format filled with its arguments. */
class XmlException(format: String, args: Array<Any?>, @JvmField val kind: Int) : Exception(String.format(format, *args)) {
    constructor(format: String, args: Array<Any?>) : this(format, args, 0)
}
