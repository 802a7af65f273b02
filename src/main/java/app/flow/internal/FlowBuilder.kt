/*
 * Collects for a PostDetailsViewModel in one of two modes, fixed by the constructor used. Mode 0
 * forwards an AuthRepository's dataFlow through an EmitCollector and stops quietly on an abort
 * tagged with its own token. Mode 1 runs a stored CoroutineFunction against a FlowContext built
 * from the collector and the caller's coroutine context, and releases that context even if the
 * block throws.
 */
package app.flow.internal

import flow.AbortFlowException
import flow.FlowContext
import functions.CoroutineFunction
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.w

class FlowBuilder : FavouriteSuccessContinuation {

    val mode: Int
    val source: Any

    constructor(repository: AuthRepository) {
        this.mode = 0
        this.source = repository
    }

    constructor(block: CoroutineFunction) {
        this.mode = 1
        this.source = block
    }

    override suspend fun collect(collector: PostDetailsViewModel) {
        when (mode) {
            0 -> {
                // A fresh object is made on each call, and the catch below compares owners by
                // identity, so an abort carrying any other token is rethrown.
                val token = Any()
                val counter = w(0)

                try {
                    val repo = source as AuthRepository
                    repo.dataFlow.collect(EmitCollector(counter, collector, token, 2))
                } catch (e: AbortFlowException) {
                    // Only swallow the abort raised for this collection's own token
                    if (e.owner !== token) {
                        throw e
                    }
                }
            }

            else -> {
                val ctx = FlowContext(collector, coroutineContext)
                try {
                    val block = source as CoroutineFunction
                    block(ctx)
                } finally {
                    ctx.releaseIntercepted()
                }
            }
        }
    }
}
