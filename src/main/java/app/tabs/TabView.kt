package app.tabs

import android.content.Context
import android.view.View
import android.widget.LinearLayout

/** A tab of a tab strip: its label and icon, and how much room they take. */
open class TabView(context: Context) : LinearLayout(context) {

    /** The width its visible children span. */
    fun getContentWidth(): Int = span { it.left to it.right }

    /** The height its visible children span. */
    fun getContentHeight(): Int = span { it.top to it.bottom }

    private inline fun span(edges: (View) -> Pair<Int, Int>): Int {
        var first = Int.MAX_VALUE
        var last = Int.MIN_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            val (start, end) = edges(child)
            first = minOf(first, start)
            last = maxOf(last, end)
        }
        return if (first > last) 0 else last - first
    }
}
