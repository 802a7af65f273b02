package factory

import model.Instance

/** Makes instances: the default one, or one of a kind with options. */
interface InstanceFactory {
    fun createDefault(): Instance

    fun create(kind: InstanceKind?, options: InstanceOptions?): Instance
}
