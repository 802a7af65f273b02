package instances

import values.ValueSlot

/** The slot of an object whose type an element names itself (a "class" attribute); never resolved beforehand. */
class InstanceSlot(@JvmField val kind: Int, resolved: Boolean) : ValueSlot {
    @JvmField
    var type: Class<*>? = null

    private var value: Any? = null

    override fun getType(): Class<*> = type!!

    override fun isResolved(): Boolean = false

    override fun getValue(): Any? = value

    override fun setValue(value: Any?) {
        this.value = value
    }
}
