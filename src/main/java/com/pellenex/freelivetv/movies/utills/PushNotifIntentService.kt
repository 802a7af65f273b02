package com.pellenex.freelivetv.movies.utills

import analytics.AnalyticsTracker
import android.app.IntentService
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import ads.adapters.ForegroundTracker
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
import com.pellenex.freelivetv.movies.ui.splash.SplashActivity
import push.PushClickHandler

/**
 * IntentService runs onHandleIntent on one worker thread and takes queued intents one at a time,
 * so two clicks in quick succession are routed in the order they arrive.
 */
class PushNotifIntentService : IntentService("PushNotifIntentService") {

    /**
     * A null intent is skipped without logging beyond the entry line, so nothing opens and no
     * click is reported.
     */
    override fun onHandleIntent(intent: Intent?) {

        Log.d("PushNotifIntentService", "onHandleIntent")
        intent?.let {
            routeNotification(it)
        }
    }

    /**
     * Two try blocks run in sequence. The first handles the "which" format and returns on success.
     * Any exception thrown in the first block, such as a missing required extra, a failed cast or
     * a launch failure, is logged and control falls through to the "Page" format. Errors in the
     * second block are only printed, so this method never throws to its caller.
     */
    fun routeNotification(intent: Intent) {
        try {

            // The three !! reads make "which", "url" and "title" all mandatory. If any is absent,
            // a NullPointerException is raised here before anything is launched or reported, and
            // routing moves on to the "Page" block.
            val which: String = intent.getStringExtra("which")!!
            val url: String = intent.getStringExtra("url")!!
            val title: String = intent.getStringExtra("title")!!
            // The "extras" bundle is optional. Without it, or without a non-empty "nm" value
            // inside it, routing still proceeds but no click is reported.
            val extras: Bundle? = intent.getBundleExtra("extras")
            if (extras != null) {
                val clickSource = extras.getString("nm")
                if (!clickSource.isNullOrEmpty()) {
                    // The cast of pushHandler to PushClickHandler is unchecked. A
                    // ClassCastException here is caught by the outer catch, which also sends this
                    // notification to the "Page" fallback.
                    val tracker = AnalyticsTracker.getInstance(this)
                    (tracker.core.pushHandler as PushClickHandler).onNotificationClicked(extras)
                }
            }

            // Debug logging happens only after all three required strings are known to be
            // non-null, so Log.d never receives a null message here.
            Log.d("111__which", which)
            Log.d("111__url", url)
            Log.d("111__title", title)

            // When the app is not running, the splash screen is started first, then the target
            when (which) {
                "L" -> if (!ForegroundTracker.getInstance(this).isAppInForeground()) {
                    // In the background case, startActivities builds a back stack in array order.
                    // SplashActivity goes at the bottom and WebViewActivity ends on top, visible
                    // to the user, so pressing back returns into the app rather than to the
                    // launcher.
                    val trampolineIntent = Intent(this, SplashActivity::class.java)
                    val webViewIntent = Intent(this, WebViewActivity::class.java)
                    webViewIntent.putExtra("url", url)
                    webViewIntent.putExtra("title", title)
                    // Only the first intent in the array carries FLAG_ACTIVITY_NEW_TASK. Android
                    // requires a new task when an activity is started from a Service context, and
                    // the later intents in the array join that same task.
                    trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivities(arrayOf(trampolineIntent, webViewIntent))
                } else {
                    // When the app is already in the foreground, the web view opens on its own.
                    // NEW_TASK is still required because the caller is a Service, not an activity.
                    val intentObj = Intent(this, WebViewActivity::class.java)
                    intentObj.putExtra("url", url)
                    intentObj.putExtra("title", title)
                    intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intentObj)
                }
                "P" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    try {
                        val inObj = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$url"))
                        inObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(inObj)
                    } catch (e: ActivityNotFoundException) {
                        // Fallback for devices with no store app. It relies on some browser
                        // handling https; if none does, the exception escapes this catch and
                        // reaches the outer one.
                        val intentObj = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$url"))
                        intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intentObj)
                    }
                } else {
                    try {
                        // The same market-then-web order as the foreground case, but each attempt
                        // pushes SplashActivity underneath. If the first startActivities throws,
                        // the second builds a fresh pair rather than reusing these intents.
                        val trampolineIntent = Intent(this, SplashActivity::class.java)
                        val intentObj = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$url"))
                        trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivities(arrayOf(trampolineIntent, intentObj))
                    } catch (e: ActivityNotFoundException) {
                        val trampolineIntent = Intent(this, SplashActivity::class.java)
                        val intentObj = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$url"))
                        trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivities(arrayOf(trampolineIntent, intentObj))
                    }

                }
                "B" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    try {
                        // For "B", the "url" extra is parsed as given and opened with ACTION_VIEW,
                        // so any scheme that some installed app claims can be opened. If nothing
                        // handles it, a toast is shown and the method still returns normally.
                        val intentObj = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intentObj)
                    } catch (e: ActivityNotFoundException) {
                        // Reaching this toast counts as handled: control continues to the return
                        // after the when, so the "Page" fallback is not tried.
                        Toast.makeText(this, "Unable to open the link", Toast.LENGTH_LONG).show()
                    }

                } else {
                    try {
                        val trampolineIntent = Intent(this, SplashActivity::class.java)
                        // Background variant of "B". If no app resolves the link, the whole
                        // startActivities call throws, so the splash screen is not shown either;
                        // only the toast appears.
                        val intentObj = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivities(arrayOf(trampolineIntent, intentObj))
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(this, "Unable to open the link", Toast.LENGTH_LONG).show()
                    }

                }
                "YDB" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    // For "YDB", the "url" extra carries a post id, passed on as "postId". For
                    // example, which "YDB" with url "42" opens DbPostActivity with postId "42".
                    val intentObj = Intent(this, DbPostActivity::class.java)
                    intentObj.putExtra("postId", url)
                    intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intentObj)
                } else {
                    val trampolineIntent = Intent(this, SplashActivity::class.java)
                    val intentObj = Intent(this, DbPostActivity::class.java)
                    intentObj.putExtra("postId", url)
                    trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivities(arrayOf(trampolineIntent, intentObj))
                }
                "YR" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    // For "YR", the "url" extra is passed to RandomPostActivity under the key
                    // "videoId".
                    val intentObj = Intent(this, RandomPostActivity::class.java)
                    intentObj.putExtra("videoId", url)
                    intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intentObj)
                } else {
                    val trampolineIntent = Intent(this, SplashActivity::class.java)
                    val intentObj = Intent(this, RandomPostActivity::class.java)
                    intentObj.putExtra("videoId", url)
                    trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivities(arrayOf(trampolineIntent, intentObj))
                }
                "MDB" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    val intentObj = Intent(this, DbMovieActivity::class.java)
                    intentObj.putExtra("movieId", url)
                    intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intentObj)
                } else {
                    val trampolineIntent = Intent(this, SplashActivity::class.java)
                    val intentObj = Intent(this, DbMovieActivity::class.java)
                    intentObj.putExtra("movieId", url)
                    trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivities(arrayOf(trampolineIntent, intentObj))
                }
                "LIVEDB" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    // For "LIVEDB", the "url" extra becomes "liveChannelId" for
                    // DbLiveChannelActivity, with the same foreground and background split as the
                    // other codes.
                    val intentObj = Intent(this, DbLiveChannelActivity::class.java)
                    intentObj.putExtra("liveChannelId", url)
                    intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intentObj)
                } else {
                    val trampolineIntent = Intent(this, SplashActivity::class.java)
                    val intentObj = Intent(this, DbLiveChannelActivity::class.java)
                    intentObj.putExtra("liveChannelId", url)
                    trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivities(arrayOf(trampolineIntent, intentObj))
                }
                "SERIESDB" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    val intentObj = Intent(this, LanteDorActivity::class.java)
                    intentObj.putExtra("seriesId", url)
                    intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intentObj)
                } else {
                    val trampolineIntent = Intent(this, SplashActivity::class.java)
                    val intentObj = Intent(this, LanteDorActivity::class.java)
                    intentObj.putExtra("seriesId", url)
                    trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivities(arrayOf(trampolineIntent, intentObj))
                }
                "PUBDB" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    // For "PUBDB", the "url" extra becomes "pubId" for ZalroTorActivity.
                    val intentObj = Intent(this, ZalroTorActivity::class.java)
                    intentObj.putExtra("pubId", url)
                    intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intentObj)
                } else {
                    val trampolineIntent = Intent(this, SplashActivity::class.java)
                    val intentObj = Intent(this, ZalroTorActivity::class.java)
                    intentObj.putExtra("pubId", url)
                    trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivities(arrayOf(trampolineIntent, intentObj))
                }
            }
            // This return is reached for any "which" value once the three required extras were
            // read. That includes a code matching no branch: such a code opens nothing and does
            // not fall back to "Page".
            return
        } catch (e: Exception) {
            // Only the exception's string form is logged. The stack trace is dropped and routing
            // continues with the "Page" format below.
            Log.e("PushNotifIntentService", "checkForNotifications: $e")
        }
        // The "which" payload could not be handled; fall back to the "Page" payload
        try {

            // "Page" is the one mandatory extra in this format. If it is absent, the
            // NullPointerException goes to the catch at the end, and the notification opens
            // nothing.
            val page = intent.getStringExtra("Page")!!
            // Optional extras default to an empty string, so every later putExtra receives a
            // non-null value even when the sender omitted the field.
            val title_id = intent.getStringExtra("title_id") ?: ""
            val type = intent.getStringExtra("type") ?: ""
            val url = intent.getStringExtra("url") ?: ""
            val platform_id = intent.getStringExtra("platform_id") ?: ""
            // The click-reporting check is repeated here because this block can run on its own
            // whenever the first block failed before or after its own reporting step.
            val extras: Bundle? = intent.getBundleExtra("extras")
            if (extras != null) {
                val clickSource = extras.getString("nm")
                if (!clickSource.isNullOrEmpty()) {
                    val tracker = AnalyticsTracker.getInstance(this)
                    (tracker.core.pushHandler as PushClickHandler).onNotificationClicked(extras)
                }
            }

            Log.d("111__page", page)
            Log.d("111__titleId", title_id)
            Log.d("111__type", type)

            when (page) {
                "LiveTV://favourites" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    val intentObj = Intent(this, FavouritesActivity::class.java)
                    intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intentObj)
                } else {
                    val trampolineIntent = Intent(this, SplashActivity::class.java)
                    val intentObj = Intent(this, FavouritesActivity::class.java)
                    trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivities(arrayOf(trampolineIntent, intentObj))
                }

                "LiveTV://favourite" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    // Tab indices used below: favourite 0, movies 1, tvshows 2, OTT 3, music 5,
                    // news 7, lifestyle 8, sports 9, search 0.
                    val intentObj = Intent(this, HomeActivity::class.java)
                    // The "TAB" extra is an Int index into HomeActivity. The values for each page
                    // string are listed in the comment above.
                    intentObj.putExtra("TAB", 0)
                    intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intentObj)
                } else {
                    // For tab pages in the background, only SplashActivity is started, and it
                    // receives the raw "Page" string. No HomeActivity intent is stacked here, so
                    // reaching the requested tab depends on how SplashActivity handles that extra.
                    val trampolineIntent = Intent(this, SplashActivity::class.java)
                    trampolineIntent.putExtra("Page", page)
                    trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(trampolineIntent)
                }
                "LiveTV://movies" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    val intentObj = Intent(this, HomeActivity::class.java)
                    intentObj.putExtra("TAB", 1)
                    intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intentObj)
                } else {
                    val trampolineIntent = Intent(this, SplashActivity::class.java)
                    trampolineIntent.putExtra("Page", page)
                    trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(trampolineIntent)
                }
                "LiveTV://tvshows" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    val intentObj = Intent(this, HomeActivity::class.java)
                    intentObj.putExtra("TAB", 2)
                    intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intentObj)
                } else {
                    val trampolineIntent = Intent(this, SplashActivity::class.java)
                    trampolineIntent.putExtra("Page", page)
                    trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(trampolineIntent)
                }
                "LiveTV://OTT" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    val intentObj = Intent(this, HomeActivity::class.java)
                    intentObj.putExtra("TAB", 3)
                    intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intentObj)
                } else {
                    val trampolineIntent = Intent(this, SplashActivity::class.java)
                    trampolineIntent.putExtra("Page", page)
                    trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(trampolineIntent)
                }
                "LiveTV://music" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    val intentObj = Intent(this, HomeActivity::class.java)
                    intentObj.putExtra("TAB", 5)
                    intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intentObj)
                } else {
                    val trampolineIntent = Intent(this, SplashActivity::class.java)
                    trampolineIntent.putExtra("Page", page)
                    trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(trampolineIntent)
                }
                "LiveTV://news" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    val intentObj = Intent(this, HomeActivity::class.java)
                    intentObj.putExtra("TAB", 7)
                    intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intentObj)
                } else {
                    val trampolineIntent = Intent(this, SplashActivity::class.java)
                    trampolineIntent.putExtra("Page", page)
                    trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(trampolineIntent)
                }
                "LiveTV://lifestyle" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    val intentObj = Intent(this, HomeActivity::class.java)
                    intentObj.putExtra("TAB", 8)
                    intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intentObj)
                } else {
                    val trampolineIntent = Intent(this, SplashActivity::class.java)
                    trampolineIntent.putExtra("Page", page)
                    trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(trampolineIntent)
                }
                "LiveTV://sports" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    val intentObj = Intent(this, HomeActivity::class.java)
                    intentObj.putExtra("TAB", 9)
                    intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intentObj)
                } else {
                    val trampolineIntent = Intent(this, SplashActivity::class.java)
                    trampolineIntent.putExtra("Page", page)
                    trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(trampolineIntent)
                }
                "LiveTV://search" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    val intentObj = Intent(this, HomeActivity::class.java)
                    intentObj.putExtra("TAB", 0)
                    intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intentObj)
                } else {
                    val trampolineIntent = Intent(this, SplashActivity::class.java)
                    trampolineIntent.putExtra("Page", page)
                    trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(trampolineIntent)
                }
                "LiveTV://OTT_Detail" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {

                    // Only the exact string "movie" opens the movie screen. Any other "type",
                    // including the empty default, opens the series screen.
                    if (type == "movie") {
                        val intentObj = Intent(this, OttMovieDetailsActivity::class.java)
                        intentObj.putExtra("ott_movie_id", title_id)
                        // The name extra is always sent as an empty string, since this payload
                        // carries only an id in "title_id".
                        intentObj.putExtra("ott_movie_name", "")
                        intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intentObj)
                    } else {
                        val intentObj = Intent(this, OttSeriesDetailsActivity::class.java)
                        intentObj.putExtra("ott_series_id", title_id)
                        intentObj.putExtra("ott_series_name", "")
                        intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intentObj)
                    }

                } else {
                    // The background split repeats the same "movie" test, so the foreground and
                    // background cases always choose the same target screen for a given type.
                    if (type == "movie") {
                        val trampolineIntent = Intent(this, SplashActivity::class.java)
                        val intentObj = Intent(this, OttMovieDetailsActivity::class.java)
                        intentObj.putExtra("ott_movie_id", title_id)
                        intentObj.putExtra("ott_movie_name", "")
                        trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivities(arrayOf(trampolineIntent, intentObj))
                    } else {
                        val trampolineIntent = Intent(this, SplashActivity::class.java)
                        val intentObj = Intent(this, OttSeriesDetailsActivity::class.java)
                        intentObj.putExtra("ott_series_id", title_id)
                        intentObj.putExtra("ott_series_name", "")
                        trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivities(arrayOf(trampolineIntent, intentObj))
                    }
                }

                "LiveTV://platform_detail" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    // Here the fields take other meanings: "title_id" is the platform id, "type"
                    // is the platform name, and "url" is the platform URL. All three default to
                    // empty when the sender omitted them.
                    val intentObj = Intent(this, OttPlatformActivity::class.java)
                    intentObj.putExtra("ott_platform_id", title_id)
                    intentObj.putExtra("ott_platform_name", type)
                    intentObj.putExtra("ott_platform_url", url)
                    intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intentObj)
                } else {
                    val trampolineIntent = Intent(this, SplashActivity::class.java)
                    val intentObj = Intent(this, OttPlatformActivity::class.java)
                    intentObj.putExtra("ott_platform_id", title_id)
                    intentObj.putExtra("ott_platform_name", type)
                    intentObj.putExtra("ott_platform_url", url)
                    trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivities(arrayOf(trampolineIntent, intentObj))
                }
                "LiveTV://ott_platform_genre_detail" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    // In this route, "title_id" carries a genre name, and "platform_id" scopes it
                    // to one platform. "type" picks the movie or series list by the same exact
                    // "movie" test.
                    if (type == "movie") {
                        val intentObj = Intent(this, MoviesByGenreActivity::class.java)
                        intentObj.putExtra("ott_genre_name", title_id)
                        intentObj.putExtra("ott_platform_id", platform_id)
                        intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intentObj)
                    } else {
                        val intentObj = Intent(this, SeriesByGenreActivity::class.java)
                        intentObj.putExtra("ott_genre_name", title_id)
                        intentObj.putExtra("ott_platform_id", platform_id)
                        intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intentObj)
                    }
                } else {
                    if (type == "movie") {
                        val trampolineIntent = Intent(this, SplashActivity::class.java)
                        val intentObj = Intent(this, MoviesByGenreActivity::class.java)
                        intentObj.putExtra("ott_genre_name", title_id)
                        intentObj.putExtra("ott_platform_id", platform_id)
                        trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivities(arrayOf(trampolineIntent, intentObj))
                    } else {
                        val trampolineIntent = Intent(this, SplashActivity::class.java)
                        val intentObj = Intent(this, SeriesByGenreActivity::class.java)
                        intentObj.putExtra("ott_genre_name", title_id)
                        intentObj.putExtra("ott_platform_id", platform_id)
                        trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivities(arrayOf(trampolineIntent, intentObj))
                    }
                }
                "LiveTV://ott_platform_popular" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    if (type == "movie") {
                        val intentObj = Intent(this, MoviesByGenreActivity::class.java)
                        // A fixed genre-name value is sent instead of a real genre. The platform
                        // name travels in "ott_platform_name" from "title_id", alongside
                        // "platform_id".
                        intentObj.putExtra("ott_genre_name", "platformX")
                        intentObj.putExtra("ott_platform_name", title_id)
                        intentObj.putExtra("ott_platform_id", platform_id)
                        intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intentObj)
                    } else {
                        val intentObj = Intent(this, SeriesByGenreActivity::class.java)
                        intentObj.putExtra("ott_genre_name", "platformX")
                        intentObj.putExtra("ott_platform_name", title_id)
                        intentObj.putExtra("ott_platform_id", platform_id)
                        intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intentObj)
                    }
                } else {
                    // Background variant of the popular-list route: the same three extras, with
                    // SplashActivity stacked underneath.
                    if (type == "movie") {
                        val trampolineIntent = Intent(this, SplashActivity::class.java)
                        val intentObj = Intent(this, MoviesByGenreActivity::class.java)
                        intentObj.putExtra("ott_genre_name", "platformX")
                        intentObj.putExtra("ott_platform_name", title_id)
                        intentObj.putExtra("ott_platform_id", platform_id)
                        trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivities(arrayOf(trampolineIntent, intentObj))
                    } else {
                        val trampolineIntent = Intent(this, SplashActivity::class.java)
                        val intentObj = Intent(this, SeriesByGenreActivity::class.java)
                        intentObj.putExtra("ott_genre_name", "platformX")
                        intentObj.putExtra("ott_platform_name", title_id)
                        intentObj.putExtra("ott_platform_id", platform_id)
                        trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivities(arrayOf(trampolineIntent, intentObj))
                    }
                }
                "LiveTV://genre_detail" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    if (type == "movie") {
                        val intentObj = Intent(this, MoviesByGenreActivity::class.java)
                        // A Genre object built with only genre_name set, from "title_id", is
                        // passed as a single "GENRE" extra. Its other fields take whatever
                        // defaults Genre declares.
                        intentObj.putExtra("GENRE", Genre(genre_name = title_id))
                        intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intentObj)
                    } else {
                        val intentObj = Intent(this, SeriesByGenreActivity::class.java)
                        intentObj.putExtra("GENRE", Genre(genre_name = title_id))
                        intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intentObj)
                    }
                } else {
                    // The background case builds the same Genre object again for the target
                    // intent, which sits above SplashActivity in the new task.
                    if (type == "movie") {
                        val trampolineIntent = Intent(this, SplashActivity::class.java)
                        val intentObj = Intent(this, MoviesByGenreActivity::class.java)
                        intentObj.putExtra("GENRE", Genre(genre_name = title_id))
                        trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivities(arrayOf(trampolineIntent, intentObj))
                    } else {
                        val trampolineIntent = Intent(this, SplashActivity::class.java)
                        val intentObj = Intent(this, SeriesByGenreActivity::class.java)
                        intentObj.putExtra("GENRE", Genre(genre_name = title_id))
                        trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivities(arrayOf(trampolineIntent, intentObj))
                    }
                }
                "LiveTV://Music_Player" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    // "title_id" is passed as the playlist id to TracksActivity.
                    val intentObj = Intent(this, TracksActivity::class.java)
                    intentObj.putExtra("playlistId", title_id)
                    intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intentObj)
                } else {
                    val trampolineIntent = Intent(this, SplashActivity::class.java)
                    val intentObj = Intent(this, TracksActivity::class.java)
                    intentObj.putExtra("playlistId", title_id)
                    trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivities(arrayOf(trampolineIntent, intentObj))
                }
                "LiveTV://tv_detail" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    // The "seriesId" here comes from "title_id", unlike the "SERIESDB" code, which
                    // takes it from "url".
                    val intentObj = Intent(this, LanteDorActivity::class.java)
                    intentObj.putExtra("seriesId", title_id)
                    intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intentObj)
                } else {
                    val trampolineIntent = Intent(this, SplashActivity::class.java)
                    val intentObj = Intent(this, LanteDorActivity::class.java)
                    intentObj.putExtra("seriesId", title_id)
                    trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivities(arrayOf(trampolineIntent, intentObj))
                }
                "LiveTV://Movie_Player" -> if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                    // The "movieId" here comes from "title_id", unlike the "MDB" code, which takes
                    // it from "url".
                    val intentObj = Intent(this, DbMovieActivity::class.java)
                    intentObj.putExtra("movieId", title_id)
                    intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intentObj)
                } else {
                    val trampolineIntent = Intent(this, SplashActivity::class.java)
                    val intentObj = Intent(this, DbMovieActivity::class.java)
                    intentObj.putExtra("movieId", title_id)
                    trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivities(arrayOf(trampolineIntent, intentObj))
                }
                "LiveTV://news_detail", "LiveTV://sports_detail", "LiveTV://lifestyle_detail" ->
                    if (ForegroundTracker.getInstance(this).isAppInForeground()) {
                        // All three detail page strings share one target, DbPostActivity, keyed by
                        // "title_id" as "postId".
                        val intentObj = Intent(this, DbPostActivity::class.java)
                        intentObj.putExtra("postId", title_id)
                        intentObj.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intentObj)
                    } else {
                        val trampolineIntent = Intent(this, SplashActivity::class.java)
                        val intentObj = Intent(this, DbPostActivity::class.java)
                        intentObj.putExtra("postId", title_id)
                        trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivities(arrayOf(trampolineIntent, intentObj))
                    }
                else -> {
                    // Any unrecognized page opens only SplashActivity, whether or not the app is
                    // in the foreground.
                    val trampolineIntent = Intent(this, SplashActivity::class.java)
                    trampolineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(trampolineIntent)
                }
            }
        } catch (e: Exception) {
            // Failures in the fallback are printed and swallowed. Nothing further is tried, and
            // the user sees no message.
            e.printStackTrace()
        }

    }
}
