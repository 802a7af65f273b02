/*
 * Handles taps on search results. item is a Ref.ObjectRef whose element is treated as a Movie for
 * code 0, a Series for code 1, a Posts for code 2 and a Parcelable publisher for any other code.
 * The movie and series branches log a "searchResults" event with the title and platform before
 * opening the details screen, while the post and publisher branches log nothing. Each branch
 * copies fields from the element into Intent extras and launches through safeStartActivity. The
 * element is read when the tap happens, so the ref's contents at that moment decide what opens.
 */
package app.adapters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.analytics.AnalyticsLogger
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.models.Posts
import com.pellenex.freelivetv.movies.models.Series
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.galdetec.GaldeTecActivity
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivityNew
import com.safedk.android.utils.Logger
import kotlin.jvm.internal.Ref

class SearchResultClickListener(val adapter: SearchResultsAdapter, val item : Ref.ObjectRef<*>, val action : Int) : View.OnClickListener {

    /**
     * Takes the same three values with item first and passes them on to the primary constructor.
     */
    constructor(item : Ref.ObjectRef<*>, adapter: SearchResultsAdapter, action : Int) : this(adapter, item, action)

    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                val d = Bundle()
                // If action does not match the element's type, this first cast throws
                // ClassCastException before anything is logged or started.
                d.putString("selection_name",(item.element as Movie).title)
                d.putString("click_type","Title")
                d.putString("Platform", (item.element as Movie).platform)
                AnalyticsLogger.logEvent("searchResults", false, d )

                val currmov = (item.element as Movie)
                val intent = Intent(adapter.activity,MovieDetailsActivityNew::class.java)
                intent.putExtra("movie_id", currmov.movie_id)
                intent.putExtra("movie_poster_url", currmov.posterUrl)
                // The thumbnail extra reuses posterUrl, whereas the series branch sends
                // largeThumbnail.
                intent.putExtra("movie_thumbnail_url", currmov.posterUrl)
                intent.putExtra("movie_platform", currmov.platform)
                intent.putExtra("movie_title", currmov.title)
                safeStartActivity(adapter.activity, intent)
            }
            1 -> {
                val d = Bundle()
                d.putString("selection_name",(item.element as Series).title)
                d.putString("click_type","Title")
                d.putString("Platform", (item.element as Series).platform)
                AnalyticsLogger.logEvent("searchResults", false, d)
                val currSer = (item.element as Series)
                val intent = Intent(adapter.activity,TvDetailsActivityNew::class.java)
                intent.putExtra("series_id", currSer.series_id)
                intent.putExtra("series_poster_url",currSer.posterUrl)
                intent.putExtra("series_thumbnail_url", currSer.largeThumbnail)
                intent.putExtra("series_platform", currSer.platform)
                intent.putExtra("series_title", currSer.title)
                safeStartActivity(adapter.activity, intent)
            }
            2 -> {
                val intent = Intent(adapter.activity, PostDetailsActivityNew::class.java)
                val curr = (item.element as Posts)
                intent.putExtra("post_id", curr.keyId)
                intent.putExtra("post_caption", curr.postContent.caption)
                intent.putExtra("post_platform", curr.platform)
                intent.putExtra("post_thumbnail_url",curr.postContent.thumbnail)
                // Only the first category is sent; an empty categoryJSON throws here, before the
                // activity is started.
                intent.putExtra("post_category", curr.categoryJSON[0])
                safeStartActivity(adapter.activity, intent)
            }
            else -> {
                val intent = Intent(adapter.activity, GaldeTecActivity::class.java)
                // The element is stored under PUBLISHER as a Parcelable, so it must implement
                // Parcelable or this cast throws.
                intent.putExtra("PUBLISHER", (item.element as Parcelable))
                safeStartActivity(adapter.activity, intent)
            }
        }
    }

    companion object {
        // Logs the call through SafeDK before starting the activity
        @JvmStatic
        fun safeStartActivity(activity: Activity, intent: Intent?) {
            // This log line is written on every call, even when intent is null and nothing is
            // started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
