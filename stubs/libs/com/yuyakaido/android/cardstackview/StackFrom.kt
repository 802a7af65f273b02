// Stand-in for CardStackView (com.yuyakaido.android.cardstackview; not served here): where the cards behind the
// top one peek out.
package com.yuyakaido.android.cardstackview

enum class StackFrom {
    None, Top, Bottom, Left, Right
}
