package consumers

/** Takes a value that a request delivered (or its error). */
fun interface ValueConsumer {
    fun accept(value: Any?)
}
