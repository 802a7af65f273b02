/*
 * Holds FlowCollector.emit as an unbound suspend reference taking the collector and the value.
 */
package flow

import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KSuspendFunction2

object EmitReference {

    val emitRef: KSuspendFunction2<FlowCollector<Any?>, Any?, Unit> = FlowCollector<Any?>::emit
}
