/*
 * Acts as a two-argument function whose kind picks its job. Kind 0 is one step of a fold over an
 * emission's CoroutineContext: p1 is the running count and p2 the next element, checked against
 * the SafeCollector target's collectContext. Any other kind runs a TaskRunnable over the target
 * list off the UI thread. The suppressions let the file reach SafeCollector and ScopeCoroutine
 * internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow

import app.task2.TaskRunnable
import com.facebook.internal.Utility
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

class EmissionGuard(val target: Any?, val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Counts the emission's context elements that match the collector's context
                var nextIndex = (p1 as Number).toInt()
                val currentEmitter = p2 as CoroutineContext.Element
                val key = currentEmitter.key
                val prevEmitter = (target as SafeCollector<*>).collectContext[key]
                // Job is its own context key. Jobs are compared by ancestry, skipping any
                // ScopeCoroutine layers between the emitting job and the collector's job.
                if (key === Job) {
                    val collectJob = prevEmitter as Job?
                    var safeEmitter: Job? = currentEmitter as Job
                    // Walk up through scope coroutines until the collector's job is reached
                    while (true) {
                        if (safeEmitter == null) {
                            break
                        }
                        if (safeEmitter === collectJob || safeEmitter !is ScopeCoroutine<*>) {
                            break
                        }
                        safeEmitter = safeEmitter.parent
                    }

                    // Reached when the walk stops at a different job, or at null while the
                    // collector has a job. check(false) then always throws IllegalStateException.
                    if (safeEmitter !== collectJob) {
                        check(false) {
                            "Flow invariant is violated:\n" +
                                    "\t\tEmission from another coroutine is detected.\n" +
                                    "\t\tChild of $safeEmitter, expected child of $collectJob.\n" +
                                    "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                    "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        }
                    }

                    // A collector context without a Job has no entry to match, so the count is not
                    // raised.
                    return if (collectJob != null) nextIndex + 1 else nextIndex
                }
                if (currentEmitter !== prevEmitter) {
                    // Int.MIN_VALUE keeps the total far below any valid count even if later
                    // elements match. For example, 0 followed by a mismatch and then two matches
                    // gives Int.MIN_VALUE + 2.
                    nextIndex = Int.MIN_VALUE
                } else {
                    nextIndex++
                }
                return nextIndex
            }
            else -> {
                // p2 may be null, and target must be a List or the cast throws.
                val index = p2 as Int?
                Utility.runOnNonUiThread(TaskRunnable(10, index, target as List<*>))
                return Unit
            }
        }
    }
}
