// Stand-in for RoundKornerLayouts' RoundKornerRelativeLayout (com.jcminarro.roundkornerlayout; not served here):
// a RelativeLayout that clips itself and its children to rounded corners.
package com.jcminarro.roundkornerlayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout

open class RoundKornerRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val path = Path()
    private val bounds = RectF()
    private val cornerRadius = DEFAULT_CORNER_RADIUS_DP * resources.displayMetrics.density

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        path.reset()
        path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        clipped(canvas) { superDraw(it) }
    }

    override fun dispatchDraw(canvas: Canvas) {
        clipped(canvas) { superDispatchDraw(it) }
    }

    /** The plain RelativeLayout drawing, which draw() runs inside the rounded clip. */
    fun superDraw(canvas: Canvas) = super.draw(canvas)

    /** The plain drawing of the children, which dispatchDraw() runs inside the rounded clip. */
    fun superDispatchDraw(canvas: Canvas) = super.dispatchDraw(canvas)

    private inline fun clipped(canvas: Canvas, drawing: (Canvas) -> Unit) {
        val save = canvas.save()
        canvas.clipPath(path)
        drawing(canvas)
        canvas.restoreToCount(save)
    }

    private companion object {
        const val DEFAULT_CORNER_RADIUS_DP = 12f
    }
}
