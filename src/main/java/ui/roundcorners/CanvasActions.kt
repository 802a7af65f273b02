/*
 * Provides two-argument lambdas for the rounded-corner layout, chosen by kind. Kind 0 takes two
 * numbers and ignores them. Any other kind calls the second argument with the first as a Canvas,
 * so content is drawn with no clipping.
 */
package ui.roundcorners

import android.graphics.Canvas
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class CanvasActions(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                (first as Number).toFloat()
                (second as Number).toFloat()
                return Unit
            }
            else -> {
                val layoutCanvas = first as Canvas
                @Suppress("UNCHECKED_CAST")
                val contentDraw = second as Function1<Any?, Any?>
                contentDraw.invoke(layoutCanvas)
                return Unit
            }
        }
    }
    /**
     * Shared instances; each holds only its fixed kind, so one of each serves every caller.
     */
    companion object {
        @JvmField
        val noOpSizeListener = CanvasActions(2, 0)
        @JvmField
        val canvasDrawAction = CanvasActions(2, 1)
    }
}
