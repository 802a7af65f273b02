/*
 * A FrameLayout that wraps one scrollable child inside a ViewPager2 and decides, for each gesture,
 * whether the child or the pager gets the drag. When the first child can scroll along the nearest
 * ancestor pager's orientation, the host records the down point and claims the gesture. On each
 * move it hands the gesture back to the parents when the drag runs across that axis or when the
 * child cannot scroll further that way. It never intercepts events itself; it only toggles the
 * parent's disallow flag.
 */
package com.calvetec.newsfeedsdk.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.absoluteValue

class NestedScrollableHost: FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs)

    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f

    private val child : View? get() = if(childCount>0) getChildAt(0) else null

    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && !(v is ViewPager2)) {
                val tempParent = v.parent
                v = tempParent as? View
            }
            return v as? ViewPager2
        }

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Direction 0 means horizontal and 1 means vertical, matching ViewPager2's orientation values.
     * The sign is flipped because a positive finger delta pulls content back toward its start, so
     * a delta of 30 checks canScrollHorizontally(-1).
     */
    private fun canScroll(delta: Float, direction: Int): Boolean {
        val d = -Math.signum(delta).toInt()
        when(direction){
            0-> return child?.canScrollHorizontally(d) ?: false
            1-> return child?.canScrollVertically(d) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val orientation: Int = parentViewPager?.orientation ?: return super.onInterceptTouchEvent(ev)
        if (canScroll(-1f, orientation) || canScroll(1f, orientation)) {
            when (ev.action) {

                MotionEvent.ACTION_DOWN -> {
                    initialX = ev.x
                    initialY = ev.y
                    parent.requestDisallowInterceptTouchEvent(true)
                };
                MotionEvent.ACTION_MOVE -> {
                    val dx = ev.x - initialX
                    val dy = ev.y - initialY

                    val isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                    // The pager's own axis is weighted by half, so a drag must clearly dominate
                    // along it. In a horizontal pager, dx 40 and dy 25 give 20 against 25, which
                    // counts as a cross-axis drag, and the parents regain the gesture.
                    val scaleDx = dx.absoluteValue * if (isHorizontal) .5f else 1f
                    val scaleDy = dy.absoluteValue * if (isHorizontal) 1f else .5f

                    if (scaleDx > touchSlop || scaleDy > touchSlop) {
                        if (isHorizontal == (scaleDy > scaleDx)) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            if (canScroll(if (isHorizontal) dx else dy, orientation)) {
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }

                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

}
