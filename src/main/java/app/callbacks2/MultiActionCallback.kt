/*
 * Runs one of many actions chosen by caseId. Each call casts target and the argument to the types
 * its case expects, then runs that case. Share cases take a Firebase ShortDynamicLink and build a
 * plain-text send intent from string resources, a title-like field of the target activity and the
 * short link, then open a chooser through startActivitySafely. Data cases replace
 * AppContext.apiClient with a newly created client and return a new SyncLiveData bound to the
 * target view model. A fixed set of ids is passed to RequestActionCallback unchanged, and a caseId
 * that does not match the target's type fails at the first cast.
 */
package app.callbacks2

import app.dbmovie.observers.DbMovieViewModel
import app.zalrotor.ZalroTorViewModel
import app.lantedor.SeriesViewModel
import app.favourites.viewmodel.MainViewModel
import app.games.GamesViewModel
import app.games.ViewAllLatestGamesViewModel
import app.lifestyle.LifestyleViewModel
import app.music.MusicViewModel
import app.news.NewsViewModel
import app.remote2.MoviesLiveData
import app.remote2.PageLiveData
import app.remote2.RemoteCallErrorLogger
import app.remote2.ScopedLiveData
import app.remote2.SyncLiveData
import app.auth.ApiClientFactory
import app.network.RatingHolder
import dbpost.DbPostViewModel
import app.core.AppContext
import com.google.firebase.dynamiclinks.ShortDynamicLink
import livechannel.ChannelViewModel
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import com.google.firebase.perf.metrics.Trace
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.game.gameDetails.GameDetailsItem
import com.pellenex.freelivetv.movies.ui.dbmovies.DbMovieActivity
import com.pellenex.freelivetv.movies.ui.dbpost.DbPostActivity
import com.pellenex.freelivetv.movies.ui.zalrotor.ZalroTorActivity
import com.pellenex.freelivetv.movies.ui.lantedor.LanteDorActivity
import com.pellenex.freelivetv.movies.ui.gameStream.TwitchGameActivity
import com.pellenex.freelivetv.movies.ui.gameStream.YtGameActivity2
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivity
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivityNew
import com.safedk.android.utils.Logger
import app.adapter.RequestActionCallback
import kotlin.jvm.internal.Lambda

/**
 * Shared single-argument callback; [caseId] selects the action applied to [target].
 */
class MultiActionCallback(
    @JvmField val target: Any?,
    @JvmField val caseId: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Returns Unit for share and unknown cases, a SyncLiveData for the data cases, and whatever
     * RequestActionCallback returns for the forwarded ids. caseId is fixed at construction, so one
     * instance gives the same kind of result on every call.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            // Shares a DbMovieActivity's movie, so target must be that activity. For a title X the
            // text is the isShareAppEnabled text, a space, X, a space, the for_free_on text, a
            // space, then the short link.
            3 -> {
                // p1 must be a ShortDynamicLink; otherwise the first cast throws.
                val p_shortDynamicLink = p1 as ShortDynamicLink
                // The short link may be null. Converting it to a string then puts the literal text
                // null into the message instead of throwing.
                val dynamicLink: Uri? = p_shortDynamicLink.shareTarget
                val dbMovieActivity = target as DbMovieActivity
                // Logged at error level under the activity's own tag, so every generated link
                // shows in logcat.
                android.util.Log.e(dbMovieActivity.TAG, "getLink:$dynamicLink")
                val string: String = dynamicLink.toString()
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                // Both strings are read through the activity, so they follow its current locale
                // and configuration.
                val str2: String = dbMovieActivity.getString(R.string.isShareAppEnabled)
                val str3: String = dbMovieActivity.getString(R.string.for_free_on)
                intent.putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    str2 + " " + dbMovieActivity.movie.title + " " + str3 + " " + string
                )
                // Wrapping the send intent in a chooser makes the system show an app picker on
                // every share instead of going straight to a default handler.
                startActivitySafely(
                    dbMovieActivity,
                    Intent.createChooser(intent, "Share with")
                )
                Unit
            }
            // The view-model cases stand in app.adapter.RequestActionCallback
            4, 6, 8, 10, 12, 20 -> RequestActionCallback(target, caseId).invoke(p1)
            // Same share flow for a DbPostActivity, with the post caption in place of the title. A
            // null caption appears in the message as the text null.
            5 -> {
                val p_shortDynamicLink = p1 as ShortDynamicLink
                val dynamicLink: Uri? = p_shortDynamicLink.shareTarget
                val dbPostActivity = target as DbPostActivity
                android.util.Log.e(dbPostActivity.TAG, "getLink:$dynamicLink")
                val string: String = dynamicLink.toString()
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                val str2: String = dbPostActivity.getString(R.string.isShareAppEnabled)
                val str3: String = dbPostActivity.getString(R.string.for_free_on)
                val caption: String? = dbPostActivity.post.postContent.caption
                intent.putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    str2 + " " + caption + " " + str3 + " " + string
                )
                startActivitySafely(
                    dbPostActivity,
                    Intent.createChooser(intent, "Share with")
                )
                Unit
            }
            // ZalroTorActivity share uses its own layout. For a fullName X the text is the
            // isShareAppEnabled text, a space, X's videos, a space, the for_free_on text, a colon
            // and space, then the link.
            7 -> {
                val p_shortDynamicLink = p1 as ShortDynamicLink
                val dynamicLink: Uri? = p_shortDynamicLink.shareTarget
                val zalroTorActivity = target as ZalroTorActivity
                android.util.Log.e(zalroTorActivity.tag, "getLink:$dynamicLink")
                val string: String = dynamicLink.toString()
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                val str2: String = zalroTorActivity.getString(R.string.isShareAppEnabled)
                val str3: String = zalroTorActivity.getString(R.string.for_free_on)
                val fullName: String? = zalroTorActivity.publisher.fullName
                intent.putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    str2 + " " + fullName + "'s videos " + str3 + ": " + string
                )
                startActivitySafely(
                    zalroTorActivity,
                    Intent.createChooser(intent, "Share with")
                )
                Unit
            }
            // LanteDorActivity share with the series title, joined by single spaces as in the
            // DbMovie case.
            9 -> {
                val p_shortDynamicLink = p1 as ShortDynamicLink
                val dynamicLink: Uri? = p_shortDynamicLink.shareTarget
                val lanteDorActivity = target as LanteDorActivity
                android.util.Log.e(lanteDorActivity.tag, "getLink:$dynamicLink")
                val string: String = dynamicLink.toString()
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                val str2: String = lanteDorActivity.getString(R.string.isShareAppEnabled)
                val str3: String = lanteDorActivity.getString(R.string.for_free_on)
                val title: String? = lanteDorActivity.series.title
                intent.putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    str2 + " " + title + " " + str3 + " " + string
                )
                startActivitySafely(
                    lanteDorActivity,
                    Intent.createChooser(intent, "Share with")
                )
                Unit
            }
            // p1 must be a Boolean or null, or the cast throws. AppContext.apiClient is replaced
            // before SyncLiveData is constructed, so anything that reads the shared client
            // afterwards gets the new one.
            14 -> {
                val email = p1 as Boolean?
                val viewModel = target as GamesViewModel
                Log.d(
                    "ABC_V_ getGamesScreen: ",
                    "v2/home"
                )
                // This assignment changes the client for every later reader of
                // AppContext.apiClient, not only this view model.
                AppContext.apiClient = ApiClientFactory.create()
                // A new SyncLiveData is created on every invocation and returned as the branch
                // value. Nothing is cached here.
                SyncLiveData(
                    viewModel,
                    2
                )
            }
            // The game name comes from the first element of getGameDetailsList. That list must be
            // non-empty and its first element a GameDetailsItem, otherwise get(0) or the cast
            // throws.
            15 -> {
                val p_shortDynamicLink = p1 as ShortDynamicLink
                val dynamicLink: Uri? = p_shortDynamicLink.shareTarget
                val twitchGameActivity = target as TwitchGameActivity
                android.util.Log.e(twitchGameActivity.logTag, "getLink:$dynamicLink")
                val string: String = dynamicLink.toString()
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                val str2: String = twitchGameActivity.getString(R.string.isShareAppEnabled)
                val str3: String = twitchGameActivity.getString(R.string.for_free_on)
                val str4: String? = (twitchGameActivity.getGameDetailsList()
                    .get(0) as GameDetailsItem).gameName
                intent.putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    "$str2 $str4 on OldMovies app for free now : $string"
                )
                startActivitySafely(
                    twitchGameActivity,
                    Intent.createChooser(intent, "Share with")
                )
                Unit
            }
            // p1 must be an Int or null. The steps match the Boolean data cases: log, a fresh
            // client, then a new SyncLiveData for ViewAllLatestGamesViewModel.
            16 -> {
                val email = p1 as Int?
                val viewModel = target as ViewAllLatestGamesViewModel
                Log.d(
                    "ABC_V_ getSerByGenPg: ",
                    "v2/series"
                )
                AppContext.apiClient = ApiClientFactory.create()
                SyncLiveData(
                    viewModel,
                    5
                )
            }
            // The text is built inline as Watch, the first game's name, a fixed phrase and the
            // link. getGameDetails must return a non-empty list whose first item is a
            // GameDetailsItem.
            17 -> {
                val p_shortDynamicLink = p1 as ShortDynamicLink
                val dynamicLink: Uri? = p_shortDynamicLink.shareTarget
                val ytGameActivity2 = target as YtGameActivity2
                android.util.Log.e(ytGameActivity2.tag, "getLink:$dynamicLink")
                val string: String = dynamicLink.toString()
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                intent.putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    "Watch " + (ytGameActivity2.getGameDetails()
                        .get(0) as GameDetailsItem).gameName + " on OldMovies app for free now : " + string
                )
                startActivitySafely(
                    ytGameActivity2,
                    Intent.createChooser(intent, "Share with")
                )
                Unit
            }
            // Timed with a Firebase Performance trace. The trace starts before the log call and
            // stops right after the SyncLiveData constructor, so its span covers the logging,
            // client creation and that construction.
            19 -> {
                val lifestyleSwitchMapId = p1 as Boolean?
                val traceName = "getLifestyleScreen"
                val trace = Trace.create(traceName).apply {
                    start()
                }
                val viewModel = target as LifestyleViewModel
                Log.d(
                    "ABC_V_ getNewsScreen: ",
                    "v2/home"
                )
                AppContext.apiClient = ApiClientFactory.create()
                val liveData = SyncLiveData(
                    viewModel,
                    6
                )
                // The trace is stopped before the live data is returned as the branch value.
                trace.stop()
                liveData
            }
            // MovieDetailsActivity share starts with Watch instead of the isShareAppEnabled text.
            // For a title X the text is Watch X, a space, the for_free_on text, a space, then the
            // link.
            25 -> {
                val p_shortDynamicLink = p1 as ShortDynamicLink
                val dynamicLink: Uri? = p_shortDynamicLink.shareTarget
                val movieDetailsActivity = target as MovieDetailsActivity
                android.util.Log.e(movieDetailsActivity.TAG, "getLink:$dynamicLink")
                val string: String = dynamicLink.toString()
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                val str2: String = movieDetailsActivity.getString(R.string.isShareAppEnabled)
                val str3: String = movieDetailsActivity.getString(R.string.for_free_on)
                val title: String? = movieDetailsActivity.movieTitle
                val concat = "Watch " + title + " " + str3 + " "
                intent.putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    concat + string
                )
                startActivitySafely(
                    movieDetailsActivity,
                    Intent.createChooser(intent, "Share with")
                )
                Unit
            }
            // MovieDetailsActivityNew share follows the DbMovie layout but reads movieTitle
            // directly from the activity.
            26 -> {
                val p_shortDynamicLink = p1 as ShortDynamicLink
                val dynamicLink: Uri? = p_shortDynamicLink.shareTarget
                val movieDetailsActivityNew = target as MovieDetailsActivityNew
                android.util.Log.e(movieDetailsActivityNew.logTag, "getLink:$dynamicLink")
                val string: String = dynamicLink.toString()
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                val str2: String = movieDetailsActivityNew.getString(R.string.isShareAppEnabled)
                val str3: String = movieDetailsActivityNew.getString(R.string.for_free_on)
                intent.putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    str2 + " " + movieDetailsActivityNew.movieTitle + " " + str3 + " " + string
                )
                startActivitySafely(
                    movieDetailsActivityNew,
                    Intent.createChooser(intent, "Share with")
                )
                Unit
            }
            // Music screen: a Boolean-or-null argument, a fresh shared client, and a new
            // SyncLiveData for MusicViewModel.
            27 -> {
                val lifestyleSwitchMapId = p1 as Boolean?
                val viewModel = target as MusicViewModel
                Log.d(
                    "ABC_V_ getMusicScr: ",
                    "v2/home"
                )
                AppContext.apiClient = ApiClientFactory.create()
                SyncLiveData(
                    viewModel,
                    10
                )
            }
            // News screen, with the same steps as the music case but its own view model and id.
            28 -> {
                val lifestyleSwitchMapId = p1 as Boolean?
                val viewModel = target as NewsViewModel
                Log.d(
                    "ABC_V_ getNewsScreen: ",
                    "v2/home"
                )
                AppContext.apiClient = ApiClientFactory.create()
                SyncLiveData(
                    viewModel,
                    11
                )
            }
            else -> {
                // Any other caseId: nothing to do. (The library lambdas that shared this class,
                // reached by no caller here, are not kept.)
                Unit
            }
        }
    }

    companion object {
        /** Starts the activity for [intent]; a null intent is ignored. */
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            // Logged on every call, before the null check, so the line appears even when no
            // activity is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            // Each share branch passes its own activity here. Starting from an activity context
            // needs no new-task flag.
            context.startActivity(intent)
        }
    }
}

// The share branches read the short link Firebase built as `shareTarget`.
private val ShortDynamicLink.shareTarget: Uri? get() = shortLink
