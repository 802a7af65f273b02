/*
 * Handles a tap on a movie card. It logs a "Home" analytics event with the item's title, id,
 * image, first tag and platform, then opens the ElmeVoActivityNew screen for "youtube" items and
 * MovieDetailsActivityNew for all others. type chooses the model: 0 casts item to MoviesModel, and
 * any other value casts it to SpecialEventItem. The caller must therefore pair each type with the
 * matching item, or the cast throws ClassCastException. The two branches differ only in the
 * models' field names.
 */
package app.adapters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.pellenex.freelivetv.movies.models.newmoviserresponse.MoviesModel
import com.pellenex.freelivetv.movies.models.specialevent.SpecialEventItem
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivityNew
import com.safedk.android.utils.Logger
import app.analytics.AnalyticsLogger

class MovieClickListener(val item: Any, val adapter: MovieAdapter, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The adapter's activity serves both as the intent context and as the activity that
        // startActivityLogged starts from.
        val context: FragmentActivity = adapter.context
        // condition between movies model and other item model

        when (type) {
            0 -> {
                var movie = item as MoviesModel
                val bundle = Bundle()
                bundle.putString("selection_name", movie.title)
                bundle.putString("titleId", movie.movieId)
                bundle.putString("imgLink", movie.largeThumbnail)
                // Only the first tag is read. An empty tags list leaves genreName null.
                bundle.putString("genreName", movie.tags.firstOrNull())
                bundle.putString("click_type", "Title")
                // click_type and section_clicked are fixed strings, sent the same for every card
                // whatever list it sits in.
                bundle.putString("section_clicked", "Popular movies")
                bundle.putString("Platform", movie.platform)
                AnalyticsLogger.logEvent("Home", false, bundle)

                // The compare is exact and case-sensitive, so "YouTube" goes to the details
                // screen.
                val isYoutube = movie.platform == "youtube"

                if (isYoutube) {
                    val intent = Intent(context, ElmeVoActivityNew::class.java)
                    intent.putExtra("movie_id", movie.movieId)
                    intent.putExtra("movie_poster_url", movie.posterLink)
                    // The YouTube screen receives the large thumbnail, while the details screen
                    // receives the small one.
                    intent.putExtra("movie_thumbnail_url", movie.largeThumbnail)
                    intent.putExtra("movie_platform", movie.platform)
                    intent.putExtra("movie_title", movie.title)

                    startActivityLogged(context, intent)
                } else {
                    val intent = Intent(context, MovieDetailsActivityNew::class.java)
                    // movie is never null after the cast, so movie?. reads the same as movie.
                    intent.putExtra("movie_id", movie?.movieId)
                    intent.putExtra("movie_poster_url", movie.posterLink)
                    intent.putExtra("movie_thumbnail_url", movie.smallThumbnail)
                    intent.putExtra("movie_platform", movie.platform)
                    intent.putExtra("movie_title", movie?.title)

                    startActivityLogged(context, intent)
                }
            }


            else -> {
                // Every type other than 0, including negative values, reaches this cast.
                var movie = item as SpecialEventItem


                val bundle = Bundle()
                bundle.putString("selection_name", movie.title)
                bundle.putString("titleId", movie.movieID)
                bundle.putString("imgLink", movie.thumbnailLarge)
                // This reads tags the same way as the first branch: an empty list leaves genreName
                // null.
                bundle.putString("genreName", movie.tags.firstOrNull())
                bundle.putString("click_type", "Title")
                bundle.putString("section_clicked", "Popular movies")
                bundle.putString("Platform", movie.platform)
                AnalyticsLogger.logEvent("Home", false, bundle)


                val isYoutube = movie.platform == "youtube"

                if (isYoutube) {
                    val intent = Intent(context, ElmeVoActivityNew::class.java)
                    intent.putExtra("movie_id", movie.movieID)
                    intent.putExtra("movie_poster_url", movie.posterLink)
                    intent.putExtra("movie_thumbnail_url", movie.thumbnailLarge)
                    intent.putExtra("movie_platform", movie.platform)
                    intent.putExtra("movie_title", movie.title)

                    startActivityLogged(context, intent)
                } else {
                    val intent = Intent(context, MovieDetailsActivityNew::class.java)
                    intent.putExtra("movie_id", movie.movieID)
                    intent.putExtra("movie_poster_url", movie.posterLink)
                    intent.putExtra("movie_thumbnail_url", movie.thumbnailSmall)
                    intent.putExtra("movie_platform", movie.platform)
                    intent.putExtra("movie_title", movie.title)

                    startActivityLogged(context, intent)
                }
            }
        }
    }

    companion object {
        // logs the call, then starts the activity unless the intent is null
        @JvmStatic
        fun startActivityLogged(activity: Activity, intent: Intent?) {
            // The log line is written before the null check, so it appears even when no activity
            // starts.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            // Starting from an Activity context needs no FLAG_ACTIVITY_NEW_TASK.
            activity.startActivity(intent)
        }
    }
}
