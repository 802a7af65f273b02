package com.calvetec.newsfeedsdk.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/** A grid that, once expanded, is as tall as all its rows (inside a scrolling page it scrolls with it). */
class ExpandableGridView(context: Context, attrs: AttributeSet?) : GridView(context, attrs) {

    var isExpanded: Boolean = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!isExpanded) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
        layoutParams.height = measuredHeight
    }
}
