package stream

/** A node being read: its attributes, its text and where it stands in the source. */
interface XmlInput {
    fun getAttributes(): XmlAttributeMap?

    fun getValue(): String

    fun getPosition(): Any?
}
