package stream

import com.google.common.reflect.A_2

/** An element that opened while reading: the reader (an A_2 of kind 28) and the event that opened it. */
class XmlInputElement(@JvmField val reader: A_2, @JvmField val event: XmlEventReader.Event)
