/*
 * Opens a full list screen when a row title is clicked, then logs the click. genreType picks the
 * target: 0 starts MoviesByGenreActivity with the genre name "popularmovies", and any other value
 * starts SeriesByGenreActivity with "popularseries". Both carry the adapter's platformId. The
 * activity is started before the analytics event, and both branches log the same "OTT" bundle.
 */
package app.movies.adapters

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsLogger
import com.pellenex.freelivetv.movies.ui.moviesbygenre.MoviesByGenreActivity
import com.pellenex.freelivetv.movies.ui.seriesbygenre.SeriesByGenreActivity

class GenreClickListener(private val adapter: PlatformItemAdapter, private val genreType: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(genreType){
            0->{
                //Popular movie list
                val activity = adapter.context
                val movieIntent = Intent(activity, MoviesByGenreActivity::class.java)
                movieIntent.putExtra("ott_genre_name", "popularmovies")
                movieIntent.putExtra("ott_platform_id", adapter.platformId)
                activity.startActivity(movieIntent)

                // Only Platform varies between clicks; the other three fields are fixed strings.
                val bundle = Bundle()
                bundle.putString("selection_name", "NA")
                bundle.putString("click_type", "View_All")
                bundle.putString("section_clicked", "NA")
                bundle.putString("Platform", adapter.platformId)
                AnalyticsLogger.logEvent("OTT", false, bundle)
            }
            else->{
                //Popular series list
                val activity = adapter.context
                // Every genreType other than 0 ends here, so 1 and 2 both open the series list.
                val seriesIntent = Intent(activity, SeriesByGenreActivity::class.java)
                seriesIntent.putExtra("ott_platform_id", adapter.platformId)
                seriesIntent.putExtra("ott_genre_name", "popularseries")
                activity.startActivity(seriesIntent)

                val bundle = Bundle()
                bundle.putString("selection_name", "NA")
                bundle.putString("click_type", "View_All")
                bundle.putString("section_clicked", "NA")
                bundle.putString("Platform", adapter.platformId)
                AnalyticsLogger.logEvent("OTT", false, bundle)
            }
        }

    }

}
