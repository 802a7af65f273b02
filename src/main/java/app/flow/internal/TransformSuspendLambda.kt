/*
 * Combines the first two array values with transform and emits the result, so values needs at
 * least two elements.
 */
package app.flow.internal

public suspend inline fun Emitter.transformValues(values: Array<Any?>, transform: suspend (Any?, Any?) -> Any?) {

    val result: Any? = transform(values[0], values[1])

    emit(result)
}
