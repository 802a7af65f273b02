// Stand-in for CardStackView (com.yuyakaido.android.cardstackview; not served here): lays out the adapter's items
// as a stack (the top card first, up to visibleCount behind it, each smaller) and swipes the top card away.
package com.yuyakaido.android.cardstackview

import android.content.Context
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView

class CardStackLayoutManager @JvmOverloads constructor(
    context: Context,
    private val listener: CardStackListener = CardStackListener { }
) : RecyclerView.LayoutManager() {
    var topPosition = 0
        private set
    internal val setting = Setting()
    private var swiping = false

    fun setStackFrom(stackFrom: StackFrom) { setting.stackFrom = stackFrom }

    // Any count is stored here. The library throws IllegalArgumentException for a visible count
    // below 1.
    fun setVisibleCount(visibleCount: Int) { setting.visibleCount = visibleCount }

    fun setTranslationInterval(translationInterval: Float) { setting.translationInterval = translationInterval }

    fun setScaleInterval(scaleInterval: Float) { setting.scaleInterval = scaleInterval }

    // The value is stored without a range check. The library throws IllegalArgumentException for a
    // threshold outside 0 to 1.
    fun setSwipeThreshold(swipeThreshold: Float) { setting.swipeThreshold = swipeThreshold }

    // The value is stored without a range check. The library throws IllegalArgumentException for a
    // degree outside -90 to 90.
    fun setMaxDegree(maxDegree: Float) { setting.maxDegree = maxDegree }

    fun setDirections(directions: List<Direction>) { setting.directions = directions }

    fun setCanScrollHorizontal(canScrollHorizontal: Boolean) { setting.canScrollHorizontal = canScrollHorizontal }

    fun setSwipeableMethod(swipeableMethod: SwipeableMethod) { setting.swipeableMethod = swipeableMethod }

    fun setOverlayInterpolator(overlayInterpolator: Interpolator) { setting.overlayInterpolator = overlayInterpolator }

    fun setSwipeAnimationSetting(swipeAnimationSetting: SwipeAnimationSetting) {
        setting.swipeAnimationSetting = swipeAnimationSetting
    }

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
    )

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (state.itemCount == 0) return
        val last = minOf(topPosition + setting.visibleCount, state.itemCount) - 1
        // Drawn from the back, so the top card is added last and lies above the others.
        for (position in last downTo topPosition) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            layoutDecoratedWithMargins(view, paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
            val depth = position - topPosition
            val scale = Math.pow(setting.scaleInterval.toDouble(), depth.toDouble()).toFloat()
            view.scaleX = scale
            view.scaleY = scale
            view.rotation = 0f
            view.translationX = when (setting.stackFrom) {
                StackFrom.Left -> -depth * setting.translationInterval
                StackFrom.Right -> depth * setting.translationInterval
                else -> 0f
            }
            view.translationY = when (setting.stackFrom) {
                StackFrom.Top -> -depth * setting.translationInterval
                StackFrom.Bottom -> depth * setting.translationInterval
                else -> 0f
            }
        }
    }

    override fun canScrollHorizontally() = setting.canScrollHorizontal

    override fun canScrollVertically() = setting.canScrollVertical

    override fun scrollToPosition(position: Int) {
        if (position in 0..itemCount) {
            topPosition = position
            requestLayout()
        }
    }

    /** Moving to the next position swipes the top card away with the swipe animation setting. */
    override fun smoothScrollToPosition(view: RecyclerView, state: RecyclerView.State, position: Int) {
        // Only the next position is swiped with an animation. Any other position is jumped to at
        // once, while the library animates a move back to an earlier card as a rewind.
        if (position == topPosition + 1 && setting.swipeableMethod.canSwipeAutomatically()) {
            swipe(setting.swipeAnimationSetting.direction, setting.swipeAnimationSetting.duration, setting.swipeAnimationSetting.interpolator)
        } else {
            scrollToPosition(position)
        }
    }

    internal fun topView(): View? = (0 until childCount).map { getChildAt(it)!! }
        .firstOrNull { getPosition(it) == topPosition }

    internal fun swipe(direction: Direction, duration: Int, interpolator: Interpolator?) {
        if (swiping || topPosition >= itemCount) return
        val top = topView() ?: return
        swiping = true
        val distanceX = width * 1.5f
        val distanceY = height * 1.5f
        top.animate()
            .translationX(when (direction) { Direction.Left -> -distanceX; Direction.Right -> distanceX; else -> 0f })
            .translationY(when (direction) { Direction.Top -> -distanceY; Direction.Bottom -> distanceY; else -> 0f })
            .rotation(when (direction) { Direction.Left -> -setting.maxDegree; Direction.Right -> setting.maxDegree; else -> 0f })
            .setDuration(duration.toLong())
            .setInterpolator(interpolator ?: setting.overlayInterpolator)
            .withEndAction {
                swiping = false
                // Only onCardSwiped is called in this stub. The library's listener is also told of
                // drags, cancels and cards appearing or disappearing.
                topPosition++
                listener.onCardSwiped(direction)
                requestLayout()
            }
            .start()
    }
}

/** What the callers set on the manager. */
internal class Setting {
    var stackFrom = StackFrom.None
    var visibleCount = 3
    var translationInterval = 8f
    var scaleInterval = 0.95f
    var swipeThreshold = 0.3f
    var maxDegree = 20f
    var directions: List<Direction> = Direction.HORIZONTAL
    var canScrollHorizontal = true
    var canScrollVertical = true
    var swipeableMethod = SwipeableMethod.AutomaticAndManual
    var overlayInterpolator: Interpolator = LinearInterpolator()
    var swipeAnimationSetting: SwipeAnimationSetting = SwipeAnimationSetting.Builder().build()
}
