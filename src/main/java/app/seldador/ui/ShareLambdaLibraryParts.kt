package app.seldador.ui

import kotlin.jvm.internal.Lambda

/**
 * ShareLambda's kind 2, moved here verbatim: a coroutine library's undelivered-element handler (G9/B9/h9 are
 * that library's internals, which no served version exposes) that R8 merged into the share's class.
 */
class ShareLambdaLibraryParts(val `$url$delegate`: Any?, val `this$0`: Any?, val `$enabled`: Any?, val `$res$delegate`: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        when(this.`$res$delegate`) {
            2 -> {
                handleUndelivered(p0 as Throwable)
                return Unit
            }
        }
        return Unit
    }

    private fun handleUndelivered(it: Throwable) {
        // The Throwable itself is not used. Only a non-null result is passed on.
        val result = G9.a_2.a(`$url$delegate` as Function1<Any?, Any?>, `this$0`, null)
        if (result != null) {
            B9.K_2.s(`$enabled` as h9.l_2, result)
        }
    }
}
