package app.callbacks

/**
 * A callback that gets one value, such as a response or an error, handed on by an observer.
 */
interface ActionCallback {
    fun invoke(param: Any?)
}
