package objects

/** Makes a new object each time it is asked. */
interface ObjectSupplier {
    fun construct(): Any
}
