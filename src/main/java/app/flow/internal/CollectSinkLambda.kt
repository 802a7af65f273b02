/*
 * Collects this SourceFlow directly into a SharedFlowBuffer, which serves as the collector.
 */
package app.flow.internal

public suspend inline fun SourceFlow.collectSink(sink: SharedFlowBuffer) {
    return collect(sink)
}
