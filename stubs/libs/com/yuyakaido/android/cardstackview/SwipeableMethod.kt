// Stand-in for CardStackView (com.yuyakaido.android.cardstackview; not served here): which swipes are allowed.
package com.yuyakaido.android.cardstackview

enum class SwipeableMethod {
    AutomaticAndManual, Automatic, Manual, None;

    fun canSwipeAutomatically() = this == AutomaticAndManual || this == Automatic

    fun canSwipeManually() = this == AutomaticAndManual || this == Manual
}
