/*
 * Decides from the extras of HomeActivity's launch intent which screen a tapped push notification
 * or deep link opens, then starts that screen or switches HomeActivity's tab. The "which" extra
 * picks one of three paths: kinds handled by the when on "which", unlisted kinds holding both an L
 * and a D that open WebViewActivity, and the remaining kinds, which are handed to
 * PushNotificationService.openFromNotification. On the first path, an exception while routing by
 * "which" drops into a second router keyed on the "Page" extra, which first reports an analytics
 * click for an "extras" bundle. The companion's route() separately tests whether an intent targets
 * a named section.
 */
package app.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import analytics.AnalyticsTracker
import com.calvetec.pushsdk.PushNotificationService
import push.PushClickHandler
import com.pellenex.freelivetv.movies.models.Genre
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.OttMovieDetailsActivity
import com.pellenex.freelivetv.movies.ui.OttPlatformActivity
import com.pellenex.freelivetv.movies.ui.OttSeriesDetailsActivity
import com.pellenex.freelivetv.movies.ui.Tracks.TracksActivity
import com.pellenex.freelivetv.movies.ui.WebViewActivity
import com.pellenex.freelivetv.movies.ui.dblivechannnel.DbLiveChannelActivity
import com.pellenex.freelivetv.movies.ui.dbmovies.DbMovieActivity
import com.pellenex.freelivetv.movies.ui.dbpost.DbPostActivity
import com.pellenex.freelivetv.movies.ui.zalrotor.ZalroTorActivity
import com.pellenex.freelivetv.movies.ui.lantedor.LanteDorActivity
import com.pellenex.freelivetv.movies.ui.favourites.FavouritesActivity
import com.pellenex.freelivetv.movies.ui.moviesbygenre.MoviesByGenreActivity
import com.pellenex.freelivetv.movies.ui.randompost.RandomPostActivity
import com.pellenex.freelivetv.movies.ui.seriesbygenre.SeriesByGenreActivity

/**
 * Routes the push-notification / deep-link extras of HomeActivity's intent.
 */
class NotificationRouter(val activity: HomeActivity) {

    /**
     * Reads only activity.getIntent() and clears none of its extras, so a second call with the
     * same intent routes it again.
     */
    fun checkForNotifications() {
        val initialTab = HomeActivity.intialTab
        val pushNotificationService = PushNotificationService()
        // The app's kinds that hold an L or a D are routed by the when below too, to what each names
        // (as PushNotifIntentService does); other kinds with an L or a D go on to the branches after it
        if (!activity.getIntent().getStringExtra("which").orEmpty().contains("L") &&
            !activity.getIntent().getStringExtra("which").orEmpty().contains("D")
            || activity.getIntent().getStringExtra("which") in listOf("L", "MDB", "YDB", "LIVEDB", "SERIESDB", "PUBDB")
        ) {
            // In the condition above && binds tighter than ||. This branch therefore takes a
            // missing or empty "which" (orEmpty gives ""), any kind with neither letter such as
            // "OTT", "B", "P" or "YR", and the six listed kinds, even though each holds an L or a
            // D. For example "LIVEDB" holds both letters yet stays here, while an unlisted "LD"
            // falls to the else-if and an unlisted "D" to the final else.
            try {
                // Each extra is read only when present, so an absent one stays null and reaches
                // the when below as null.
                var titleId: String? = null
                if (activity.getIntent().hasExtra("title_id")) {
                    titleId = activity.getIntent().getStringExtra("title_id")
                }
                var dp: String? = null
                if (activity.getIntent().hasExtra("poster")) {
                    dp = activity.getIntent().getStringExtra("poster")
                }
                var type: String? = null
                if (activity.getIntent().hasExtra("type")) {
                    type = activity.getIntent().getStringExtra("type")
                }
                var which: String? = null
                if (activity.getIntent().hasExtra("which")) {
                    which = activity.getIntent().getStringExtra("which")!!
                }
                var videoId: String? = null
                // videoId carries the target id or address for the id kinds and for B, P, L and
                // YR, and it is null when neither url nor link holds a value.
                videoId = if (activity.getIntent().hasExtra("url") &&
                    activity.getIntent().getStringExtra("url") != null
                ) {
                    activity.getIntent().getStringExtra("url")!!
                } else {
                    null
                }
                // a "link" extra takes precedence over "url"
                if (activity.getIntent().hasExtra("link") &&
                    activity.getIntent().getStringExtra("link") != null
                ) {
                    videoId = activity.getIntent().getStringExtra("link")!!
                }
                if (activity.getIntent().hasExtra("message")) {
                    activity.getIntent().getStringExtra("message")!!
                }
                var title: String? = null
                if (activity.getIntent().hasExtra("title")) {
                    title = activity.getIntent().getStringExtra("title")!!
                }
                // Without "which" (a "Page" notification) this is the "Page" format below; so is an id kind
                // without its id (url or link), at its `!!`: it opens nothing, as PushNotifIntentService does
                if (which == null) { throw UninitializedPropertyAccessException("which")
                } else when (which) {
                    "SERIESDB" -> {
                        val intent2 =
                            Intent(activity, LanteDorActivity::class.java)
                        intent2.putExtra("seriesId", videoId!!)
                        activity.startActivity(intent2)
                    }
                    "MDB" -> {
                        val intent1 =
                            Intent(activity, DbMovieActivity::class.java)
                        intent1.putExtra("movieId", videoId!!)
                        activity.startActivity(intent1)
                    }
                    "OTT" -> if ("movie" == type) {
                        // Only the type "movie" opens movie details; any other or missing type
                        // opens series details. titleId and the poster in dp may be null and go
                        // out as null extras, and the name is always empty.
                        val intent5 =
                            Intent(activity, OttMovieDetailsActivity::class.java)
                        intent5.putExtra("ott_movie_id", titleId)
                        intent5.putExtra("ott_movie_name", "")
                        intent5.putExtra("ott_movie_icon_url", dp)
                        activity.startActivity(intent5)
                    } else {
                        val intent5 =
                            Intent(activity, OttSeriesDetailsActivity::class.java)
                        intent5.putExtra("ott_series_id", titleId)
                        intent5.putExtra("ott_series_name", "")
                        intent5.putExtra("ott_series_icon_url", dp)
                        activity.startActivity(intent5)
                    }
                    "YR" -> {
                        val intent4 =
                            Intent(activity, RandomPostActivity::class.java)
                        // Unlike the id kinds, videoId has no !! here, so a missing id still opens
                        // RandomPostActivity with a null videoId instead of reaching the Page
                        // fallback.
                        intent4.putExtra("videoId", videoId)
                        activity.startActivity(intent4)
                    }
                    "PUBDB" -> {
                        val intent4 =
                            Intent(activity, ZalroTorActivity::class.java)
                        intent4.putExtra("pubId", videoId!!)
                        activity.startActivity(intent4)
                    }
                    "YDB" -> {
                        val intent3 =
                            Intent(activity, DbPostActivity::class.java)
                        intent3.putExtra("postId", videoId!!)
                        activity.startActivity(intent3)
                    }
                    "LIVEDB" -> {
                        val intent2 =
                            Intent(activity, DbLiveChannelActivity::class.java)
                        intent2.putExtra("liveChannelId", videoId!!)
                        activity.startActivity(intent2)
                    }
                    "L" -> {
                        // videoId may come from link, which overrides url, and goes out under the
                        // url key; both it and title may be null.
                        val intent = Intent(activity, WebViewActivity::class.java)
                        intent.putExtra("url", videoId)
                        intent.putExtra("title", title)
                        activity.startActivity(intent)
                    }
                    "B" -> try {
                        // Only ActivityNotFoundException is caught here and shown as a toast. A
                        // null videoId throws NullPointerException at the !!, which escapes to the
                        // outer catch and its Page fallback.
                        val browserIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(videoId!!)
                        )
                        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(browserIntent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            activity, "Unable to open the link",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    "P" -> try {
                        val browserIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "market://details?id=" + videoId
                            )
                        )
                        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(browserIntent)
                    } catch (anfe: ActivityNotFoundException) {
                        val browserIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "https://play.google.com/store/apps/details?id=" +
                                        videoId
                            )
                        )
                        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(browserIntent)
                    }
                }
            } catch (e: Exception) {
                // Reached when the try above throws, for example on a null "which", on an id kind
                // with neither url nor link, on B without an id, or on P finding no handler at
                // all. A "which" value that the when does not list, such as "Z", matches no branch
                // and throws nothing, so it opens nothing and never gets here.
                e.printStackTrace()
                // on any failure above, fall back to the "Page" deep link
                Log.d(activity.TAG, "checkForNotifications: " + Unit)
                try {
                    // A missing title_id, type, link or platform_id becomes an empty string, so
                    // the detail screens below receive "" rather than null. page stays nullable,
                    // and without it nothing opens.
                    val page = activity.getIntent().getStringExtra("Page")
                    val id = activity.getIntent().getStringExtra("title_id") ?: ""
                    val tagtype = activity.getIntent().getStringExtra("type") ?: ""
                    activity.getIntent().getStringExtra("url")
                    val tagurl = activity.getIntent().getStringExtra("link") ?: ""
                    val platformid = activity.getIntent().getStringExtra("platform_id") ?: ""
                    val bundle = activity.getIntent().getBundleExtra("extras")
                    // The analytics click is reported before page routing, and only when "nm" is
                    // non-null and non-empty. If the push handler is not a PushClickHandler, the
                    // cast throws ClassCastException, and e2's catch then skips all routing below.
                    if (bundle != null) {
                        if (bundle.getString("nm") != null && bundle.getString("nm")!!
                                .length != 0
                        ) {
                            (AnalyticsTracker.getInstance(activity).core.pushHandler as PushClickHandler).onNotificationClicked(bundle)
                        }
                    }
                    // An unknown page matches no branch and opens nothing. Tab pages only pass
                    // their fixed index to setCurrentTab; favourite and search both select index
                    // 0, while favourites in the plural opens FavouritesActivity instead.
                    if (page != null) {
                        when (page) {
                            "LiveTV://movies" -> {
                                activity.setCurrentTab(1)
                            }
                            "LiveTV://tvshows" -> {
                                activity.setCurrentTab(2)
                            }
                            "LiveTV://OTT" -> {
                                activity.setCurrentTab(3)
                            }
                            "LiveTV://favourite" -> {
                                activity.setCurrentTab(0)
                            }
                            "LiveTV://music" -> {
                                activity.setCurrentTab(5)
                            }
                            "LiveTV://sports" -> {
                                activity.setCurrentTab(9)
                            }
                            "LiveTV://news" -> {
                                activity.setCurrentTab(7)
                            }
                            "LiveTV://lifestyle" -> {
                                activity.setCurrentTab(8)
                            }
                            "LiveTV://Movie_Player" -> {
                                val intent1 =
                                    Intent(activity, DbMovieActivity::class.java)
                                intent1.putExtra("movieId", id)
                                activity.startActivity(intent1)
                            }
                            "LiveTV://tv_detail" -> {
                                val intent2 =
                                    Intent(activity, LanteDorActivity::class.java)
                                intent2.putExtra("seriesId", id)
                                activity.startActivity(intent2)
                            }
                            "LiveTV://news_detail" -> {
                                // news_detail, sports_detail and lifestyle_detail all open
                                // DbPostActivity with the same postId extra, as the "YDB" kind
                                // does.
                                val intent4 = Intent(activity, DbPostActivity::class.java)
                                intent4.putExtra("postId", id)
                                activity.startActivity(intent4)
                            }
                            "LiveTV://Music_Player" -> {
                                val intent5 =
                                    Intent(activity, TracksActivity::class.java)
                                intent5.putExtra("playlistId", id)
                                activity.startActivity(intent5)
                            }
                            "LiveTV://sports_detail" -> {
                                val intent3 = Intent(activity, DbPostActivity::class.java)
                                intent3.putExtra("postId", id)
                                activity.startActivity(intent3)
                            }
                            "LiveTV://lifestyle_detail" -> {
                                val intent5 =
                                    Intent(activity, DbPostActivity::class.java)
                                intent5.putExtra("postId", id)
                                activity.startActivity(intent5)
                            }
                            "LiveTV://genre_detail" -> {
                                // The title_id value becomes the genre_name of a new Genre passed
                                // as the single "GENRE" extra. The type "movie" picks the movie
                                // list, and anything else picks the series list.
                                if ("movie" == tagtype) {
                                    val intent3 =
                                        Intent(activity, MoviesByGenreActivity::class.java)
                                    intent3.putExtra("GENRE", Genre(genre_name = id))
                                    activity.startActivity(intent3)
                                } else {
                                    val intent3 =
                                        Intent(activity, SeriesByGenreActivity::class.java)
                                    intent3.putExtra("GENRE", Genre(genre_name = id))
                                    activity.startActivity(intent3)
                                }
                            }
                            "LiveTV://OTT_Detail" -> {
                                // Same movie/series split as the "OTT" kind, but no icon URL extra
                                // is put and the id defaults to "".
                                if ("movie" == tagtype) {
                                    val intent1 =
                                        Intent(activity, OttMovieDetailsActivity::class.java)
                                    intent1.putExtra("ott_movie_id", id)
                                    intent1.putExtra("ott_movie_name", "")
                                    activity.startActivity(intent1)
                                } else {
                                    val intent2 =
                                        Intent(activity, OttSeriesDetailsActivity::class.java)
                                    intent2.putExtra("ott_series_id", id)
                                    intent2.putExtra("ott_series_name", "")
                                    activity.startActivity(intent2)
                                }
                            }
                            "LiveTV://platform_detail" -> {
                                // Here the type extra carries the platform name and link carries
                                // the platform URL, not a title type or a content link.
                                val intent3 =
                                    Intent(activity, OttPlatformActivity::class.java)
                                intent3.putExtra("ott_platform_id", id)
                                intent3.putExtra("ott_platform_name", tagtype)
                                intent3.putExtra("ott_platform_url", tagurl)
                                activity.startActivity(intent3)
                            }
                            "LiveTV://ott_platform_genre_detail" -> {
                                // The genre name comes from title_id and the platform from
                                // platform_id, and each is "" when absent.
                                if ("movie" == tagtype) {
                                    val intent4 =
                                        Intent(activity, MoviesByGenreActivity::class.java)
                                    intent4.putExtra("ott_genre_name", id)
                                    intent4.putExtra("ott_platform_id", platformid)
                                    activity.startActivity(intent4)
                                } else {
                                    val intent4 =
                                        Intent(activity, SeriesByGenreActivity::class.java)
                                    intent4.putExtra("ott_genre_name", id)
                                    intent4.putExtra("ott_platform_id", platformid)
                                    activity.startActivity(intent4)
                                }
                            }
                            "LiveTV://ott_platform_popular" -> {
                                if ("movie" == tagtype) {
                                    val intent = Intent(
                                        activity,
                                        MoviesByGenreActivity::class.java
                                    )
                                    // Unlike the genre page, ott_genre_name is the fixed string
                                    // "platformX" and title_id goes out as ott_platform_name.
                                    intent.putExtra("ott_genre_name", "platformX")
                                    intent.putExtra("ott_platform_name", id)
                                    intent.putExtra("ott_platform_id", platformid)
                                    activity.startActivity(intent)
                                } else {
                                    val intent = Intent(
                                        activity,
                                        SeriesByGenreActivity::class.java
                                    )
                                    intent.putExtra("ott_genre_name", "platformX")
                                    intent.putExtra("ott_platform_name", id)
                                    intent.putExtra("ott_platform_id", platformid)
                                    activity.startActivity(intent)
                                }
                            }
                            "LiveTV://search" -> {
                                activity.setCurrentTab(0)
                            }
                            "LiveTV://favourites" -> {
                                activity.startActivity(Intent(activity, FavouritesActivity::class.java))
                            }
                        }
                    }
                } catch (e2: Exception) {
                    // Any failure in the Page router is only printed, and the activity stays on
                    // its current tab.
                    e2.printStackTrace()
                }
            }
        } else if (activity.getIntent().getStringExtra("which").orEmpty().contains("L") &&
            activity.getIntent().getStringExtra("which").orEmpty().contains("D")
        ) {
            // Taken for an unlisted kind holding both an L and a D, such as "LD". It opens
            // WebViewActivity only when link or url is present, copying each non-null one under
            // its own key. Both can therefore reach the web view at once, unlike the first path,
            // where link overrides url.
            try {
                if (activity.getIntent().hasExtra("link") ||
                    activity.getIntent().hasExtra("url")
                ) {
                    val intent = Intent(activity, WebViewActivity::class.java)
                    if (activity.getIntent().getStringExtra("url") != null) intent.putExtra(
                        "url",
                        activity.getIntent().getStringExtra("url")
                    )
                    if (activity.getIntent().getStringExtra("link") != null) intent.putExtra(
                        "link",
                        activity.getIntent().getStringExtra("link")
                    )
                    activity.startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // The remaining kinds hold exactly one of the two letters and are not listed, for
            // example "D". The whole intent is handed to the push SDK together with the web-view
            // and home classes, with no routing done here.
            pushNotificationService.openFromNotification(
                activity, activity.getIntent(), WebViewActivity::class.java,
                HomeActivity::class.java
            )
        }
    }

    /**
     * Example: an intent whose "which" is "reels" matches the key "reels", and so does one with no
     * "which" whose data path starts with "/reels/". Null data or an empty path gives null, which
     * leaves the extra alone to decide.
     */
    companion object {
        /**
         * Whether the intent is meant for the news-feed section [key] ("explore", "reels"): its
         * "which" extra or its link's first path segment names it.
         */
        @JvmStatic
        fun route(intent: Intent, key: String): Boolean =
            intent.getStringExtra("which") == key || intent.data?.pathSegments?.firstOrNull() == key
    }
}
