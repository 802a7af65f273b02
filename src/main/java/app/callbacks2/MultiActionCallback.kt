package app.callbacks2

import alerts.AlertViewCallback
import animations.AnimationController
import app.collections.CollectionUtils
import app.collections.EmptyList
import app.dbmovie.observers.DbMovieViewModel
import app.zalrotor.ZalroTorViewModel
import app.lantedor.SeriesViewModel
import app.favourites.viewmodel.MainViewModel
import app.feed.callbacks.NetworkState
import app.games.GamesViewModel
import app.games.GamesViewModel2
import app.lifestyle.LifestyleViewModel
import app.music.MusicViewModel
import app.news.NewsViewModel
import app.podcast.AppConfig
import app.remote2.MoviesLiveData
import app.remote2.PageLiveData
import app.remote2.RemoteCallErrorLogger
import app.remote2.ScopedLiveData
import app.remote2.SyncLiveData
import components.HomeCarouselAdapter
import components.PlaybackController
import core.ApiClientFactory
import core.RatingHolder
import core.ResumableContinuation
import dbpost.DbPostViewModel
import descriptors.DescriptorBuilder
import descriptors.ElementListing
import globals.AppContext
import handles.CompletionHandle
import links.DynamicLinkBase
import livechannel.ChannelViewModel
import nodes.TreeNode
import postlist.PostListViewModel
import sharing.ShareTarget
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.location.Location
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.animation.Animation
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.apicalls.U_2
import com.calvetec.newsfeedsdk.apicalls.v_2
import com.calvetec.newsfeedsdk.apicalls.x_2
import com.calvetec.newsfeedsdk.customview.NewsFeedList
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
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Shared single-argument callback; [caseId] selects the action applied to [target].
 */
class MultiActionCallback(
    @JvmField val target: Any?,
    @JvmField val caseId: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Runs the action selected by caseId. Each branch casts target and p1 to the types that case
     * expects, so a mismatched pair throws ClassCastException. The return value is Unit, a request
     * object or a String, depending on the case.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                // A null status matches neither constant and falls through to the empty else
                // branch.
                val status = p1 as NetworkState?
                val newsFeedList = target as NewsFeedList
                when (status) {
                    NetworkState.CONNECTED -> {
                        newsFeedList.apply {
                            // Every field and the adapter's items are reset before the three
                            // requests below are issued, so nothing from the previous load is left
                            // in the list while they run.
                            this.c = null
                            this.l = ArrayList()
                            this.q = ArrayList()
                            this.d = null
                            this.n = null
                            // With PREVENT, RecyclerView holds back restoring saved scroll state
                            // until the adapter's policy is changed again.
                            this.f?.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT)
                            f?.items = ArrayList()
                            g?.visibility = View.GONE
                            b?.visibility = View.VISIBLE
                            k?.visibility = View.VISIBLE
                            // Three separate requests, each given the same list and its own
                            // FeedDataCallback case (1, 2, 3) so the responses are handled apart.
                            x_2().getLanguagesEncrypted(
                                "/api/v4/get-languages",
                                FeedDataCallback(
                                    newsFeedList,
                                    1
                                )
                            )
                            U_2().getUserResponseEncrypted(
                                "/api/v4/user-details",
                                FeedDataCallback(
                                    newsFeedList,
                                    2
                                )
                            )
                            v_2().getInterestsEncrypted(
                                "/api/v4/get-interests",
                                FeedDataCallback(
                                    newsFeedList,
                                    3
                                )
                            )
                        }
                    }
                    // Makes g, b and k the reverse of the connected branch and also shows h. No
                    // request is made.
                    NetworkState.DISCONNECTED -> {
                        newsFeedList.apply {
                            h?.visibility = View.VISIBLE
                            g?.visibility = View.VISIBLE
                            b?.visibility = View.GONE
                            k?.visibility = View.GONE
                        }
                    }
                    else -> {
                    }
                }
                Unit
            }
            1 -> {
                // The throwable is never read. The continuation is always resumed with success,
                // whether p1 is null or a failure.
                val throwable = p1 as Throwable?
                val resumeValue = Unit
                (target as ResumableContinuation<Unit>).resumeWith(Result.success(resumeValue))
                resumeValue
            }
            2 -> {
                val email = p1 as String?
                val viewModel = target as PostListViewModel
                // selectedCategory must already hold a value; a null value throws
                // NullPointerException.
                val localVar = viewModel.selectedCategory.value!!
                Log.d(
                    "ABC_V_ getPostsByCat: ",
                    "v2/posts"
                )
                // Replaces the shared AppContext.apiClient with a fresh instance before the
                // request object is built. Every request-issuing branch does the same, so each one
                // swaps the global client.
                AppContext.apiClient = ApiClientFactory.create()
                MoviesLiveData(
                    localVar, 1, viewModel, 1
                )
            }
            3 -> {
                // p1 must be a DynamicLinkBase that also implements ShareTarget; otherwise the
                // second cast throws.
                val p_shortDynamicLink = p1 as DynamicLinkBase
                val dynamicLink: Uri? = (p_shortDynamicLink as ShareTarget).shareTarget
                val dbMovieActivity = target as DbMovieActivity
                android.util.Log.e(dbMovieActivity.TAG, "getLink:$dynamicLink")
                // A null link turns into the text "null" here, not an empty string.
                val string: String = dynamicLink.toString()
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                val str2: String = dbMovieActivity.getString(R.string.isShareAppEnabled)
                val str3: String = dbMovieActivity.getString(R.string.for_free_on)
                // The text is the four parts joined by single spaces, e.g. "A" + " " + "T" + " " +
                // "B" + " " + "L" gives "A T B L". A null title also appears as "null".
                intent.putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    str2 + " " + dbMovieActivity.getMovie().getTitle() + " " + str3 + " " + string
                )
                // createChooser never returns null, so startActivitySafely always starts the
                // chooser from this call.
                startActivitySafely(
                    dbMovieActivity,
                    Intent.createChooser(intent, "Share with")
                )
                Unit
            }
            4 -> {
                val email = p1 as String?
                val viewModel = target as DbMovieViewModel
                // selectedGenre must be non-null or this throws.
                val localVar = viewModel.selectedGenre.value!!
                Log.d(
                    "ABC_V_ getMovByGen: ",
                    "v2/movies"
                )
                AppContext.apiClient = ApiClientFactory.create()
                PageLiveData(
                    localVar, viewModel, 2
                )
            }
            5 -> {
                val p_shortDynamicLink = p1 as DynamicLinkBase
                val dynamicLink: Uri? = (p_shortDynamicLink as ShareTarget).shareTarget
                val dbPostActivity = target as DbPostActivity
                android.util.Log.e(dbPostActivity.TAG, "getLink:$dynamicLink")
                val string: String = dynamicLink.toString()
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                val str2: String = dbPostActivity.getString(R.string.isShareAppEnabled)
                val str3: String = dbPostActivity.getString(R.string.for_free_on)
                // The caption may be null; string concatenation then inserts "null".
                val caption: String? = dbPostActivity.getPost().getPostContent().getCaption()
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
            6 -> {
                val email = p1 as String?
                val viewModel = target as DbPostViewModel
                val localVar = viewModel.categoryLiveData.value!!
                Log.d(
                    "ABC_V_ getPostsByCat: ",
                    "v2/posts"
                )
                AppContext.apiClient = ApiClientFactory.create()
                MoviesLiveData(
                    localVar, 1, viewModel, 1
                )
            }
            7 -> {
                val p_shortDynamicLink = p1 as DynamicLinkBase
                val dynamicLink: Uri? = (p_shortDynamicLink as ShareTarget).shareTarget
                val zalroTorActivity = target as ZalroTorActivity
                android.util.Log.e(zalroTorActivity.tag, "getLink:$dynamicLink")
                val string: String = dynamicLink.toString()
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                val str2: String = zalroTorActivity.getString(R.string.isShareAppEnabled)
                val str3: String = zalroTorActivity.getString(R.string.for_free_on)
                val fullName: String? = zalroTorActivity.getPublisher().getFullName()
                // The publisher variant reads "<str2> <name>'s videos <str3>: <link>", e.g. "A N's
                // videos B: L".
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
            8 -> {
                // The Int argument is not used; the request uses category and categoryId, and
                // categoryId must be non-null before toInt().
                val email = p1 as Int?
                val viewModel = target as ZalroTorViewModel
                val str = viewModel.category
                val localVar = viewModel.categoryId.value!!.toInt()
                Log.d(
                    "ABC_V_ getPostsOfPub: ",
                    "v2/publishers"
                )
                AppContext.apiClient = ApiClientFactory.create()
                MoviesLiveData(
                    str, localVar,
                    viewModel, 2
                )
            }
            9 -> {
                val p_shortDynamicLink = p1 as DynamicLinkBase
                val dynamicLink: Uri? = (p_shortDynamicLink as ShareTarget).shareTarget
                val lanteDorActivity = target as LanteDorActivity
                android.util.Log.e(lanteDorActivity.tag, "getLink:$dynamicLink")
                val string: String = dynamicLink.toString()
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                val str2: String = lanteDorActivity.getString(R.string.isShareAppEnabled)
                val str3: String = lanteDorActivity.getString(R.string.for_free_on)
                val title: String? = lanteDorActivity.getSeries().getTitle()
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
            10 -> {
                val email = p1 as String?
                val viewModel = target as SeriesViewModel
                val localVar = viewModel.itemIdLiveData.value!!
                Log.d(
                    "ABC_V_ getSeasnDetail: ",
                    "v2/series"
                )
                AppContext.apiClient = ApiClientFactory.create()
                // The logger wraps RatingHolder.instance and is passed to the request together
                // with the item id.
                val localVar2 = RemoteCallErrorLogger(RatingHolder.instance)
                ScopedLiveData(
                    localVar2,
                    localVar, viewModel
                )
            }
            11 -> {
                // The handle is released on every call, whether p1 is null or holds a throwable.
                val throwable = p1 as Throwable?
                (target as CompletionHandle).release()
                Unit
            }
            12 -> {
                val email = p1 as Boolean?
                val viewModel = target as MainViewModel
                Log.d(
                    "ABC_V_ getFav: ",
                    "v2/favourites"
                )
                // preferences must be non-null or the !! throws. A missing USER_ID yields "",
                // which is then logged.
                val localVar = AppContext.sharedPrefUtil.preferences as SharedPreferences?
                val string: String? = localVar!!.getString(
                    "USER_ID",
                    ""
                )
                Log.d(
                    "FAV__92: ",
                    string.toString()
                )
                AppContext.apiClient = ApiClientFactory.create()
                SyncLiveData(
                    viewModel,
                    1
                )
            }
            13 -> {
                // A known location is passed on. A null one triggers the request path at most once
                // while AppConfig.locationRequested stays true.
                val location: Location? = p1 as Location?
                if (location != null) {
                    com.calvetec.newsfeedsdk.utils.a_2.a(location.latitude, location.longitude)
                } else {
                    if (!AppConfig.locationRequested) {
                        // The flag is set before the call, so a second null location will not
                        // repeat it, even if the call throws. Only this path needs target to be an
                        // Activity.
                        AppConfig.locationRequested = true
                        com.calvetec.newsfeedsdk.utils.a_2.e(target as Activity)
                    }
                }
                Unit
            }
            14 -> {
                val email = p1 as Boolean?
                val viewModel = target as GamesViewModel
                Log.d(
                    "ABC_V_ getGamesScreen: ",
                    "v2/home"
                )
                AppContext.apiClient = ApiClientFactory.create()
                SyncLiveData(
                    viewModel,
                    2
                )
            }
            15 -> {
                val p_shortDynamicLink = p1 as DynamicLinkBase
                val dynamicLink: Uri? = (p_shortDynamicLink as ShareTarget).shareTarget
                val twitchGameActivity = target as TwitchGameActivity
                android.util.Log.e(twitchGameActivity.logTag, "getLink:$dynamicLink")
                val string: String = dynamicLink.toString()
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                val str2: String = twitchGameActivity.getString(R.string.isShareAppEnabled)
                val str3: String = twitchGameActivity.getString(R.string.for_free_on)
                // Only the first game's name is used. An empty list throws
                // IndexOutOfBoundsException.
                val str4: String? = (twitchGameActivity.getGameDetailsList()
                    .get(0) as GameDetailsItem).getGameName()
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
            16 -> {
                val email = p1 as Int?
                val viewModel = target as GamesViewModel2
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
            17 -> {
                val p_shortDynamicLink = p1 as DynamicLinkBase
                val dynamicLink: Uri? = (p_shortDynamicLink as ShareTarget).shareTarget
                val ytGameActivity2 = target as YtGameActivity2
                android.util.Log.e(ytGameActivity2.tag, "getLink:$dynamicLink")
                val string: String = dynamicLink.toString()
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                intent.putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    "Watch " + (ytGameActivity2.getGameDetails()
                        .get(0) as GameDetailsItem).getGameName() + " on OldMovies app for free now : " + string
                )
                startActivitySafely(
                    ytGameActivity2,
                    Intent.createChooser(intent, "Share with")
                )
                Unit
            }
            18 -> {
                // p1 is an index into both names and elements, which must be aligned. With group
                // 0, names[0] = "a" and display name "b", the result is "a: b". An out-of-range
                // index throws.
                val group = (p1 as Number).toInt()
                val listing = target as ElementListing
                val tmp = listing.names[group]
                tmp + ": " + listing.elements[group].displayName()
            }
            19 -> {
                val lifestyleSwitchMapId = p1 as Boolean?
                val traceName = "getLifestyleScreen"
                // The trace is open only while the client is created and the SyncLiveData is
                // constructed. Anything that object does later falls outside it.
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
                trace.stop()
                liveData
            }
            20 -> {
                val email = p1 as String?
                val viewModel = target as ChannelViewModel
                val localVar = viewModel.selectedChannel.value!!
                Log.d(
                    "ABC_V_ getPostsByCat: ",
                    "v2/posts"
                )
                AppContext.apiClient = ApiClientFactory.create()
                MoviesLiveData(
                    localVar, 1, viewModel, 1
                )
            }
            21 -> {
                val builder = p1 as DescriptorBuilder
                (target as HomeCarouselAdapter).javaClass
                // The builder's items are replaced with the shared empty-list instance rather than
                // cleared in place.
                builder.items = EmptyList.instance
                Unit
            }
            22 -> {
                val group = (p1 as Number).toInt()
                val controller = target as PlaybackController
                val tmp = controller.names[group]
                tmp + ": " + controller.elementAt(group).displayName()
            }
            23 -> {
                val parentNode: TreeNode = p1 as TreeNode
                val alertViewCallback = target as AlertViewCallback
                // Attaches the node under the last entry of keys, which must be a String.
                alertViewCallback.attachNode(
                    parentNode,
                    CollectionUtils.lastItem(alertViewCallback.keys) as String
                )
                Unit
            }
            24 -> {
                val node: TreeNode = p1 as TreeNode
                val parentNode = target as Ref.ObjectRef<TreeNode?>
                // Stores the node in the shared reference so the code holding it can read the
                // result after this returns. With several calls, the last node wins.
                parentNode.element = node
                Unit
            }
            25 -> {
                val p_shortDynamicLink = p1 as DynamicLinkBase
                val dynamicLink: Uri? = (p_shortDynamicLink as ShareTarget).shareTarget
                val movieDetailsActivity = target as MovieDetailsActivity
                android.util.Log.e(movieDetailsActivity.TAG, "getLink:$dynamicLink")
                val string: String = dynamicLink.toString()
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                val str2: String = movieDetailsActivity.getString(R.string.isShareAppEnabled)
                val str3: String = movieDetailsActivity.getString(R.string.for_free_on)
                val title: String? = movieDetailsActivity.movieTitle
                // This variant starts with a literal "Watch" instead of str2, giving "Watch T B L"
                // for title T, str3 B and link L.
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
            26 -> {
                val p_shortDynamicLink = p1 as DynamicLinkBase
                val dynamicLink: Uri? = (p_shortDynamicLink as ShareTarget).shareTarget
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
                // Reached by any caseId outside 0..28, including negatives. animating is cleared
                // first, so refresh() and removeView() run with it already false.
                val animation = p1 as Animation?
                val controller = target as AnimationController
                controller.animating = false
                controller.refresh()
                controller.removeView()
                Unit
            }
        }
    }

    /**
     * Shared by every share branch, which always passes the current Activity as the context.
     */
    companion object {
        /** Starts the activity for [intent]; a null intent is ignored. */
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it appears even when nothing is
            // started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
