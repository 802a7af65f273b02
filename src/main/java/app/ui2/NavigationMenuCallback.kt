/*
 * Handles item selections in a news feed's drawer menu by opening a dialog, a report sheet or one
 * of two activities, then closing the drawer. The feed list and the drawer come from a
 * FeedListener obtained from the navigation view. Activities are started through
 * loggedStartActivity, which logs before starting and skips a null intent.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.l
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.dialog.DetailDialog
import app.seldador.ui.ReportReasonSheet
import app.newsfeed.FeedListener
import com.calvetec.newsfeedsdk.activity.FeedLanguageActivity
import com.calvetec.newsfeedsdk.activity.PublisherBlockActivity
import com.calvetec.newsfeedsdk.customview.NewsFeedList
import com.google.android.material.navigation.NavigationView
import com.pellenex.freelivetv.movies.R
import com.safedk.android.utils.Logger

/** Menu callback that handles the feed's drawer menu items. */
class NavigationMenuCallback(
    @JvmField val navigationView: NavigationView,
) : MenuBuilder.Callback {

    override fun onMenuModeChange(menuBuilder: MenuBuilder) {}

    override fun onMenuItemSelected(menuBuilder: MenuBuilder, menuItem: MenuItem): Boolean {
        // With nothing set, the item is left unhandled and the drawer stays open.
        val listener = navigationView.l ?: return false
        // The listener holds the feed list and its drawer.
        val menuListener = listener as FeedListener
        // target must be a NewsFeedList and extra a DrawerLayout, or these casts throw.
        val newsFeedList = menuListener.target as NewsFeedList
        val drawer = menuListener.extra as DrawerLayout?
        when (menuItem.itemId) {
            R.id.nav_language -> {
                val detailDialog = DetailDialog()
                detailDialog.show(
                    NewsFeedList.d(
                        newsFeedList.context
                    )!!, "BottomSheet"
                )
            }

            R.id.feed_language -> {
                val langIntent =
                    Intent(newsFeedList.context, FeedLanguageActivity::class.java)
                loggedStartActivity(newsFeedList.context, langIntent)
            }

            R.id.block_publisher -> {
                val blockIntent =
                    Intent(newsFeedList.context, PublisherBlockActivity::class.java)
                loggedStartActivity(newsFeedList.context, blockIntent)
            }

            R.id.basic_report -> {
                val reportReasonSheet: DialogFragment = ReportReasonSheet()
                // The feed list's context must be a FragmentActivity to supply the fragment
                // manager.
                reportReasonSheet.show(
                    (newsFeedList.context as FragmentActivity).supportFragmentManager,
                    "Home"
                )
            }
        }

        // close the drawer; a missing drawer view is treated as an error rather than skipped
        // (closeDrawer throws IllegalArgumentException).
        drawer!!.closeDrawer(Gravity.START, true)
        // Unmatched item ids also close the drawer and are reported as handled.
        return true
    }

    companion object {
        @JvmStatic
        fun loggedStartActivity(
            context: Context,
            intent: Intent?,
        ) {
            // Logged before the null check, so the line appears even when nothing is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
