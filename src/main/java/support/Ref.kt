package support

/** A mutable cell shared between a runnable and the callback it posts. */
class Ref(@JvmField var value: Any?)
