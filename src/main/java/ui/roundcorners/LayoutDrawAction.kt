/*
 * Provides one-argument draw callbacks bound to a layout and a canvas: kind 0 runs the layout's
 * superDraw, and any other kind runs its superDispatchDraw. The argument is only cast to Canvas;
 * the canvas captured at construction is the one drawn on.
 */
package ui.roundcorners

import android.graphics.Canvas
import com.jcminarro.roundkornerlayout.RoundKornerRelativeLayout
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class LayoutDrawAction(@JvmField val layout: RoundKornerRelativeLayout, @JvmField val canvas: Canvas, @JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(first: Any?): Any? {
        when (kind) {
            0 -> {
                first as Canvas
                layout.superDraw(canvas)
                return Unit
            }
            else -> {
                first as Canvas
                layout.superDispatchDraw(canvas)
                return Unit
            }
        }
    }
}
