package app.tabs

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.adapters.BottomTabAdapter
import app.analytics.AnalyticsLogger
import app.games2.GameHomeAdapter
import com.pellenex.freelivetv.movies.models.LifestyleResponse
import com.pellenex.freelivetv.movies.models.NewsResponse
import com.pellenex.freelivetv.movies.models.SportsResponse
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.gameStream.ViewAllLatestGamesActivity
import com.pellenex.freelivetv.movies.ui.tv.TvShowsFragment

/**
 * The tab pages' branches of the news-feed SDK's ClickActionListener, standing alone (same kinds),
 * so that the pages do not wait for the SDK screens that listener also opens. [actionType] selects
 * which action is run on [target].
 */
class TabClickActionListener(val target: Any, val actionType: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            4 -> {
                (target as BottomTabAdapter).apply {
                    // The image view is restored only when the adapter's context is HomeActivity.
                    // Elsewhere only the list collapses.
                    if(context is HomeActivity){
                        val binding = (context as HomeActivity).binding
                        if (binding.imageView.visibility != View.VISIBLE) {
                            binding.imageView.visibility = View.VISIBLE
                        }
                    }
                    // The data change comes before notifyDataSetChanged so the adapter redraws
                    // from the shrunk list. removeAll drops every element equal to one in
                    // expandedItemList, duplicates included.
                    defaultItemList.removeAll(expandedItemList)
                    notifyDataSetChanged()
                    // With no recyclerView attached, the list still shrinks but toggleExpansion is
                    // skipped.
                    recyclerView?.let { toggleExpansion(it, false) }
                }
            }
            5 -> {
                val bundle = Bundle()
                bundle.putString(
                    "selection_name",
                    (target as LifestyleResponse).publisher!!.fullName
                )
                // After the cast above, target is smart-cast to LifestyleResponse, so no further
                // cast is needed. Each publisher!! throws if publisher is null, and then no event
                // is logged.
                bundle.putString("titleId", (target).publisher!!.keyId)
                bundle.putString("imgLink", (target).publisher!!.profilePicUrl)
                bundle.putString("click_type", "Title")
                bundle.putString("section_clicked", "Lifestyle Channels")
                bundle.putString("Platform", (target).publisher!!.platform)
                AnalyticsLogger.logEvent("Lifestyle", false, bundle)
            }
            6 -> {
                val bundle = Bundle()
                bundle.putString(
                    "selection_name",
                    (target as NewsResponse).publisher!!.fullName
                )
                // target is a val, so the earlier cast to NewsResponse smart-casts it for the rest
                // of this branch.
                bundle.putString("titleId", target.publisher!!.keyId)
                bundle.putString("imgLink", target.publisher!!.profilePicUrl)
                bundle.putString("click_type", "Title")
                bundle.putString("section_clicked", "News Channels")
                bundle.putString("Platform", target.publisher!!.platform)
                AnalyticsLogger.logEvent("News", false, bundle)
            }
            7 -> {
                val bundle = Bundle()
                bundle.putString(
                    "selection_name",
                    (target as SportsResponse).publisher!!.fullName
                )
                bundle.putString("titleId", target.publisher!!.keyId)
                bundle.putString("imgLink", target.publisher!!.profilePicUrl)
                bundle.putString("click_type", "Title")
                bundle.putString("section_clicked", "instasave")
                bundle.putString("Platform", target.publisher!!.platform)
                AnalyticsLogger.logEvent("Sports", false, bundle)
            }
            13 -> {
                val activity = (target as GameHomeAdapter).activity
                // The screen is opened before the analytics event is logged. A failure in
                // startActivity means no event is sent.
                activity.startActivity(
                    Intent(
                        activity,
                        ViewAllLatestGamesActivity::class.java
                    )
                )
                val bundle = Bundle()
                bundle.putString("selection_name", "NA")
                bundle.putString("click_type", "View_All")
                bundle.putString("section_clicked", "Games")
                bundle.putString("Platform", "NA")
                AnalyticsLogger.logEvent("Games", false, bundle)
            }
            16 -> {
                // The TV-shows page's retry: the state goes to 2 and the page's requests run again.
                (target as TvShowsFragment).tvShowsViewModel.state.value = 2
                target.tvShowsViewModel.refresh()
            }
        }
    }
}
