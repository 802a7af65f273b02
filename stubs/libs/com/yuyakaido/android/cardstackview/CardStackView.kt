// Stand-in for CardStackView (com.yuyakaido.android.cardstackview; not served here): a RecyclerView whose
// CardStackLayoutManager stacks the cards; the top card follows a drag and is swiped away past the threshold.
package com.yuyakaido.android.cardstackview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CardStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    private var downX = 0f
    private var downY = 0f

    /**
     * This stub intercepts every touch while a CardStackLayoutManager is set, so views inside a
     * card get no taps. The library's CardStackView leaves the decision to RecyclerView's own
     * interception.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean = layoutManager is CardStackLayoutManager

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        val manager = layoutManager as? CardStackLayoutManager ?: return super.onTouchEvent(e)
        if (!manager.setting.swipeableMethod.canSwipeManually()) return false
        val top = manager.topView() ?: return false
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                top.translationX = dx
                top.translationY = if (manager.setting.canScrollVertical) e.y - downY else 0f
                top.rotation = manager.setting.maxDegree * (dx / width).coerceIn(-1f, 1f)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val dx = e.x - downX
                val dy = if (manager.setting.canScrollVertical) e.y - downY else 0f
                val direction = when {
                    abs(dx) >= abs(dy) && abs(dx) > width * manager.setting.swipeThreshold ->
                        if (dx > 0) Direction.Right else Direction.Left
                    abs(dy) > abs(dx) && abs(dy) > height * manager.setting.swipeThreshold ->
                        if (dy > 0) Direction.Bottom else Direction.Top
                    else -> null
                }
                if (direction != null && direction in manager.setting.directions) {
                    manager.swipe(direction, Duration.Fast.duration, null)
                } else {
                    top.animate().translationX(0f).translationY(0f).rotation(0f).setDuration(150L).start()
                }
            }
        }
        return true
    }
}
