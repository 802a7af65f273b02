// Stand-in for CardStackView (com.yuyakaido.android.cardstackview; not served here): told of each card swiped away.
package com.yuyakaido.android.cardstackview

fun interface CardStackListener {
    fun onCardSwiped(direction: Direction)
}
