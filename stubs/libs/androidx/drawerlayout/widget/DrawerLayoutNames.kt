// Obfuscated names of the served DrawerLayout's members (androidx.drawerlayout 1.2) that the feed's
// drawer menu callback calls: d = findDrawerWithGravity, i = gravityToString. Both are package-private
// in the served DrawerLayout, so the callback (outside this package) reaches them through these names.
package androidx.drawerlayout.widget

import android.view.View

fun DrawerLayout.d(gravity: Int): View? = findDrawerWithGravity(gravity)

fun i(gravity: Int): String = DrawerLayout.gravityToString(gravity)
