// Stand-in for ExpandableBottomTabBar (com.vk.dev.android; no artifact served). The code only looks it up in the
// home layout, so it is a plain horizontal bar that shows the tab views the layout puts in it.
package com.vk.dev.android

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class ExpandableBottomTabBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = HORIZONTAL
    }
}
