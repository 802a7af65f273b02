package support

/** Takes the result of a finished operation (the product config's write: a Boolean). */
interface ValueListener {
    fun onSuccess(result: Any?)
}
