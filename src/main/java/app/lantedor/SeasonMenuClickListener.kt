/*
 * Handles a season pick from a popup menu on one of three series screens, and screen chooses which
 * one. The menu item id is taken as a one-based season number. For a pick within range, it shows
 * the season label and replaces the activity's episode list with that season's episodes. It then
 * sets a new EpisodeAdapter over that list.
 */
package app.lantedor

import android.util.Log
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import app.adapters.EpisodeAdapter
import com.pellenex.freelivetv.movies.models.Episode
import com.pellenex.freelivetv.movies.ui.lantedor.LanteDorActivity
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivity
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivityNew

class SeasonMenuClickListener(
    val activity: AppCompatActivity,
    val screen: Int
) : PopupMenu.OnMenuItemClickListener {
    /**
     * Returns true once the pick is handled, and false when the id is above the season count, so
     * the menu treats the click as not consumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Screen 0 casts to LanteDorActivity, 1 to TvDetailsActivity and any other value to
        // TvDetailsActivityNew, and a mismatched activity makes the cast throw.
        return when (screen) {
            0 -> (activity as LanteDorActivity).run {
                val index = item.itemId
                // For example, with 3 seasons, id 3 passes and reads seasons[2], while id 4
                // returns false.
                if (index > seriesDetail.seasons.size) {
                    false
                } else {
                    Log.e(tag, "onCreate:Season $index")
                    binding.priceText.text = "Season $index"
                    val selectedSeason = seriesDetail.seasons[index - 1]
                    // The cast needs the season's episodes to be an ArrayList at runtime, or it
                    // throws.
                    items = selectedSeason.episodes as ArrayList<Episode>
                    // Each pick builds a fresh adapter, so the list view shows only the chosen
                    // season.
                    binding.chipList.adapter = EpisodeAdapter(this, items)
                    true
                }
            }
            // Same steps as screen 0, using this activity's logTag, count label and recyclerView.
            1 -> (activity as TvDetailsActivity).run {
                val index = item.itemId
                if (index > seriesDetail.seasons.size) {
                    false
                } else {
                    Log.e(logTag, "onCreate:Season $index")
                    binding.count.text = "Season $index"
                    val selectedSeason = seriesDetail.seasons[index - 1]
                    episodesList = selectedSeason.episodes as ArrayList<Episode>
                    binding.recyclerView.adapter =
                        EpisodeAdapter(this, episodesList)
                    true
                }
            }
            else -> (activity as TvDetailsActivityNew).run {
                val index = item.itemId
                if (index > seriesDetail.seasons.size) {
                    false
                } else {
                    Log.e(logTag, "onCreate:Season $index")
                    binding.count.text = "Season $index"
                    val selectedSeason = seriesDetail.seasons[index - 1]
                    episodesList = selectedSeason.episodes as ArrayList<Episode>
                    binding.recyclerView.adapter =
                        EpisodeAdapter(this, episodesList)
                    true
                }
            }
        }
    }
}
