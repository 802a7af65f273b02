package app.flow.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/** The kotlinx.coroutines flow types that these flow operators work on, over untyped values. */
typealias Emitter = FlowCollector<Any?>

typealias Flow = kotlinx.coroutines.flow.Flow<Any?>

typealias SourceFlow = kotlinx.coroutines.flow.Flow<Any?>

typealias SharedFlowBuffer = MutableSharedFlow<Any?>
