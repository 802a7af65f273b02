package app.newsfeed

import android.view.MenuItem
import com.google.android.material.navigation.NavigationView

/**
 * The feed's drawer listener: it holds the feed list ([target]) and its drawer ([extra]), which the
 * drawer menu's callback (app.ui2.NavigationMenuCallback) reads to handle the picked entry.
 */
class FeedListener(@JvmField val target: Any?, @JvmField val extra: Any?) : NavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean = true
}
