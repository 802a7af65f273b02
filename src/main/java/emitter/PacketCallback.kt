package emitter

/** Told about each packet written out: h gets the packet's data (text or bytes). */
interface PacketCallback {
    fun h(data: Any?)
}
