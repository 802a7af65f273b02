/*
 * Opens a title's details screen when a card in OttMovSerHorizontalAdapter is tapped, then logs
 * the tap. clickType decides how the stored item is read: 0 treats it as an OttMovSeriesItem, and
 * any other value as a SpecialEventItem. In each case, objectType chooses the movie or the series
 * details activity. The id, title and poster go into both the intent extras and the analytics
 * bundle.
 */
package app.movies.adapters

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pellenex.freelivetv.movies.models.ottuserspecific.OttMovSeriesItem
import com.pellenex.freelivetv.movies.models.specialevent.SpecialEventItem
import com.pellenex.freelivetv.movies.ui.OttMovieDetailsActivity
import com.pellenex.freelivetv.movies.ui.OttSeriesDetailsActivity
import app.analytics.AnalyticsLogger

/**
 * item is typed Any and cast in onClick, so it must match clickType. A mismatch throws
 * ClassCastException on the click, and nothing here catches it.
 */
class TitleClickListener(
    private val item: Any,
    private val adapter: OttMovSerHorizontalAdapter,
    private val clickType: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                val item = item as OttMovSeriesItem
                // Only the exact text "movie" opens the movie screen; any other objectType,
                // including "Movie" or null, opens the series screen.
                val isMovie = item.objectType == "movie"
                val context = adapter.context
                if (isMovie) {
                    val intent = Intent(context, OttMovieDetailsActivity::class.java)
                    // Movie screens get ott_movie_* extras and series screens get ott_series_*
                    // extras, each with the id, title and poster.
                    intent.putExtra("ott_movie_id", item.mediaId)
                    intent.putExtra("ott_movie_name", item.title)
                    intent.putExtra("ott_movie_icon_url", item.poster)
                    context.startActivity(intent)
                    // Analytics are built after startActivity. If genres is empty, the genre name
                    // is sent as null.
                    val bundle = Bundle()
                    bundle.putString("selection_name", item.title)
                    bundle.putString("titleId", item.mediaId)
                    bundle.putString("imgLink", item.poster)
                    bundle.putString("genreName", item.genres.firstOrNull())
                    bundle.putString("click_type", "Title")
                    // section_clicked and Platform hold the same fixed values on all four paths,
                    // so only the event name, "Movies" or "TV Shows", separates movie taps from
                    // series taps.
                    bundle.putString("section_clicked", "TV Shows for you")
                    bundle.putString("Platform", "NA")
                    AnalyticsLogger.logEvent("Movies", false, bundle)
                } else {
                    val intent = Intent(context, OttSeriesDetailsActivity::class.java)
                    intent.putExtra("ott_series_id", item.mediaId)
                    intent.putExtra("ott_series_name", item.title)
                    intent.putExtra("ott_series_icon_url", item.poster)
                    context.startActivity(intent)
                    val bundle = Bundle()
                    bundle.putString("selection_name", item.title)
                    bundle.putString("titleId", item.mediaId)
                    bundle.putString("imgLink", item.poster)
                    bundle.putString("genreName", item.genres.firstOrNull())
                    bundle.putString("click_type", "Title")
                    bundle.putString("section_clicked", "TV Shows for you")
                    bundle.putString("Platform", "NA")
                    AnalyticsLogger.logEvent("TV Shows", false, bundle)
                }
            }
            else -> {
                // Special events follow the same flow as the branch above, analytics after
                // startActivity included, but take the id from mediaID.
                val item = item as SpecialEventItem
                val isMovie = item.objectType == "movie"
                val context = adapter.context
                if (isMovie) {
                    val intent = Intent(context, OttMovieDetailsActivity::class.java)
                    intent.putExtra("ott_movie_id", item.mediaID)
                    intent.putExtra("ott_movie_name", item.title)
                    intent.putExtra("ott_movie_icon_url", item.poster)
                    context.startActivity(intent)
                    val bundle = Bundle()
                    bundle.putString("selection_name", item.title)
                    bundle.putString("titleId", item.mediaID)
                    bundle.putString("imgLink", item.poster)
                    bundle.putString("genreName", item.genres.firstOrNull())
                    bundle.putString("click_type", "Title")
                    bundle.putString("section_clicked", "TV Shows for you")
                    bundle.putString("Platform", "NA")
                    AnalyticsLogger.logEvent("Movies", false, bundle)
                } else {
                    val intent = Intent(context, OttSeriesDetailsActivity::class.java)
                    intent.putExtra("ott_series_id", item.mediaID)
                    intent.putExtra("ott_series_name", item.title)
                    intent.putExtra("ott_series_icon_url", item.poster)
                    context.startActivity(intent)
                    val bundle = Bundle()
                    bundle.putString("selection_name", item.title)
                    bundle.putString("titleId", item.mediaID)
                    bundle.putString("imgLink", item.poster)
                    bundle.putString("genreName", item.genres.firstOrNull())
                    bundle.putString("click_type", "Title")
                    bundle.putString("section_clicked", "TV Shows for you")
                    bundle.putString("Platform", "NA")
                    AnalyticsLogger.logEvent("TV Shows", false, bundle)
                }
            }
        }
    }
}
