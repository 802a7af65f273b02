package values

/**
 * A value being read, of a known type: once resolved (an existing object referred to) it holds its value,
 * otherwise the reader makes an instance of the type and sets it.
 */
interface ValueSlot {
    fun getType(): Class<*>

    fun isResolved(): Boolean

    fun getValue(): Any?

    fun setValue(value: Any?)
}
