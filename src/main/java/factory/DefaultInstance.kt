package factory

import model.Instance

/** An instance of a kind, made with its options. */
class DefaultInstance(val kind: InstanceKind?, val options: InstanceOptions?) : Instance
