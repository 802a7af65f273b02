/*
 * Routes home-screen clicks by the type fixed at construction: open the menu, premium or search
 * screens, or expand the tab list in place. Menu and search clicks first log a "Top_Bar" event
 * naming the item. Launches go through startActivitySafely, which the activity can call because it
 * is a Context.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsLogger
import com.pellenex.freelivetv.movies.billing.PremiumActivity
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.menu.MenuActivity
import com.pellenex.freelivetv.movies.ui.search.ElasticSearchActivity
import com.safedk.android.utils.Logger

class HomeClickListener(val activity: HomeActivity, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val homeActivity = activity
        // Types 1 and 2 both open PremiumActivity, and any value other than 0 to 3, including
        // negatives, takes the expand branch.
        when (type) {
            0 -> {
                val bundle = Bundle().apply {
                    putString("Top_BarClicked", "hamburger_null")
                }
                AnalyticsLogger.logEvent("Top_Bar", true, bundle)
                homeActivity.startActivitySafely(Intent(homeActivity, MenuActivity::class.java))
            }
            1 -> {
                homeActivity.startActivitySafely(Intent(homeActivity, PremiumActivity::class.java))
            }
            2 -> {
                homeActivity.startActivitySafely(Intent(homeActivity, PremiumActivity::class.java))
            }
            3 -> {
                val bundle = Bundle().apply {
                    putString("Top_BarClicked", "search")
                }
                AnalyticsLogger.logEvent("Top_Bar", true, bundle)
                homeActivity.startActivitySafely(Intent(homeActivity, ElasticSearchActivity::class.java))
            }
            else -> {
                val binding = homeActivity.binding
                // The button is hidden even when there is no tab adapter, and then nothing else
                // changes.
                binding.expandButton.setVisibility(View.GONE)
                val adapter = homeActivity.tabAdapter
                if (adapter != null) {
                    val currentBinding = homeActivity.binding
                    val recyclerView: RecyclerView = currentBinding.recyclerView
                    val expandedItems = adapter.expandedItemList
                    val items = adapter.defaultItemList
                    // Inserting at index 0 puts expanded items first: defaults [A, B] with
                    // expanded [X] give [X, A, B]. Each run of this branch inserts them again.
                    items.addAll(0, expandedItems)
                    adapter.recyclerView = recyclerView
                    // The adapter gets the RecyclerView and a full refresh before toggleExpansion
                    // runs on it.
                    adapter.notifyDataSetChanged()
                    adapter.toggleExpansion(recyclerView, true)
                }
            }
        }
    }

    // Logs the call, then starts the activity unless the intent is null.
    fun Context.startActivitySafely(intent: Intent?) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        if (intent == null) {
            return
        }
        startActivity(intent)
    }

}
