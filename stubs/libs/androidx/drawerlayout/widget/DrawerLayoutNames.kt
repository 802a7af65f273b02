// Obfuscated names of the served DrawerLayout's members (androidx.drawerlayout 1.2) that the feed's
// drawer menu callback calls: d = findDrawerWithGravity, b = closeDrawer(View, Boolean), i = gravityToString.
package androidx.drawerlayout.widget

import android.view.View

fun DrawerLayout.d(gravity: Int): View? = findDrawerWithGravity(gravity)

fun DrawerLayout.b(drawerView: View, animate: Boolean) = closeDrawer(drawerView, animate)

fun i(gravity: Int): String = DrawerLayout.gravityToString(gravity)
