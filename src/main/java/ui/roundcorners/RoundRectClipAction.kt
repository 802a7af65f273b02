/*
 * Provides rounded-corner clipping callbacks that share one ClipPathHolder. Kind 0 rebuilds the
 * holder's path as a rounded rect for a new size, and other kinds draw content clipped to that
 * path. The size callback has to run before drawing, or the clip uses a stale path.
 */
package ui.roundcorners

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class RoundRectClipAction(@JvmField val holder: ClipPathHolder, @JvmField val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                // Example: 200 by 100 with radius 16 gives a rect from (0,0) to (200,100) with
                // 16-unit corner arcs on both axes.
                val parentWidth = (first as Number).toFloat()
                val parentHeight = (second as Number).toFloat()
                (holder.path as Path).reset()
                (holder.path as Path).addRoundRect(RectF(0f, 0f, parentWidth, parentHeight), holder.radius, holder.radius, Path.Direction.CW)
                (holder.path as Path).close()
                return Unit
            }
            else -> {
                val layoutCanvas = first as Canvas
                @Suppress("UNCHECKED_CAST")
                val contentDraw = second as Function1<Any?, Any?>
                // Saving first and then restoring to this checkpoint removes the clip afterwards,
                // even if contentDraw left extra saves on the stack.
                val checkpoint = layoutCanvas.save()
                layoutCanvas.clipPath(holder.path as Path)
                contentDraw.invoke(layoutCanvas)
                layoutCanvas.restoreToCount(checkpoint)
                return Unit
            }
        }
    }
}
