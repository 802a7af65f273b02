package stream

/** Reads XML as a sequence of events, null at the end. */
interface XmlEventReader {
    fun next(): Event?

    /** One event: an element that opens, one that closes, or text. */
    interface Event {
        fun isOpening(): Boolean

        fun isClosing(): Boolean
    }
}
