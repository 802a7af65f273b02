// Stand-in for CardStackView (com.yuyakaido.android.cardstackview; not served here): swipe animation lengths.
package com.yuyakaido.android.cardstackview

enum class Duration(@JvmField val duration: Int) {
    Fast(100), Normal(200), Slow(500)
}
