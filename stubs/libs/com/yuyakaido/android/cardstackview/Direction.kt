// Stand-in for CardStackView (com.yuyakaido.android.cardstackview; not served here): the swipe directions.
package com.yuyakaido.android.cardstackview

enum class Direction {
    Left, Right, Top, Bottom;

    companion object {
        @JvmField
        val HORIZONTAL: List<Direction> = listOf(Left, Right)

        @JvmField
        val FREEDOM: List<Direction> = listOf(Left, Right, Top, Bottom)
    }
}
