package app.movies.adapters

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsLogger
import com.pellenex.freelivetv.movies.ui.OttPlatformActivity
import com.pellenex.freelivetv.movies.ui.moviesbygenre.MoviesByGenreActivity

/**
 * The tap on a card of a PlatformListAdapter. kind 1 (the only one): a platform card (genreName
 * empty) opens that platform's page; a genre card opens the titles of that genre, on the platform
 * given (empty when the list is not a platform's).
 */
class SelectionClickListener(
    val kind: Int,
    val adapter: PlatformListAdapter,
    val platformId: String,
    val genreName: String = ""
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = adapter.context
        val bundle = Bundle()
        bundle.putString("click_type", "Content")
        bundle.putString("section_clicked", "NA")
        bundle.putString("Platform", platformId.ifEmpty { "NA" })
        if (genreName.isEmpty()) {
            val platform = adapter.platforms?.firstOrNull { it.platformId == platformId }
            val intent = Intent(activity, OttPlatformActivity::class.java)
            intent.putExtra("ott_platform_id", platformId)
            intent.putExtra("ott_platform_name", platform?.platformName ?: "")
            intent.putExtra("ott_platform_url", platform?.poster ?: "")
            activity.startActivity(intent)
            bundle.putString("selection_name", platform?.platformName ?: platformId)
        } else {
            val intent = Intent(activity, MoviesByGenreActivity::class.java)
            intent.putExtra("ott_genre_name", genreName)
            intent.putExtra("ott_platform_id", platformId)
            activity.startActivity(intent)
            bundle.putString("selection_name", genreName)
        }
        AnalyticsLogger.logEvent("OTT", false, bundle)
    }
}
