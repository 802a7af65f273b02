package factory

import inject.ObjectProvider

/** A provider that always hands out the one value it was made with. */
class ConstantFactory(@JvmField val value: Any?) : ObjectProvider {
    override fun get(): Any? = value
}
