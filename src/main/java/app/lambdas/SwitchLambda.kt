package app.lambdas

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.ProgressBar
import app.core.AppContext
import app.premium.LaunchRevealFallbackCoroutine
import app.premium.PremiumPurchaseCoroutine
import app.recommendation.GenreSelectViewModel
import app.recommendation.PlatformSelectViewModel
import app.recommendation.RecommendationViewModel
import app.remote2.MoviesLiveData
import app.remote2.NewsLiveData
import app.remote2.SearchLiveData
import app.remote2.SyncLiveData
import app.sports.SportsViewModel
import app.userspecific.UserOttMovSerViewModel
import app.userspecific.UserSpecificMoviesViewModel
import app.userspecific.UserSpecificPlatformViewModel
import app.userspecific.UserSpecificSeriesViewModel
import com.google.firebase.perf.metrics.Trace
import com.pellenex.freelivetv.movies.billing.PremiumActivity
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivity
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.galdetec.GaldeTecActivity
import com.pellenex.freelivetv.movies.ui.search.ElasticSearchActivity
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivity
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivity
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivityNew
import com.revenuecat.purchases.CustomerInfo
import com.safedk.android.utils.Logger
import app.auth.ApiClientFactory
import core.DispatcherHolder
import links.DynamicLinkBase
import kotlin.jvm.internal.Lambda
import metrics.PerfLoggerHolder
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener as PlayerCallbacks
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer as PlayerController
import ui.postsbycategory.PostsByCategoryViewModel
import retrofit2.Response
import search.ElasticSearchViewModel
import search.SearchViewModel
import movies.seriesbygenre.callbacks.SeriesByGenreViewModel
import app.share.ShareTarget
import app.utils.ImageViewUtils2 as ViewUtils

// Shared one-argument function object; caseIndex selects which body runs on the captured value.
class SwitchLambda(val captured: Any?, val caseIndex: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    companion object {

        // Logs the call for SafeDK and skips a null intent.
        @JvmStatic
        fun safeStartActivity(
            context: Context,
            intent: Intent?
        ) {
            // The log line comes before the null check, so a call with a null intent is still
            // logged but starts nothing.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    /**
     * Each case casts both the argument and the captured value to fixed types, so pairing a
     * caseIndex with the wrong captured object throws ClassCastException. Any index above 24 falls
     * through to the substring case.
     */
    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val integer = o as Int
                val viewModel = captured as PopularMoviesViewModel
                val page = viewModel.page.value
                // The page number is read from the view model, not from the argument. The !!
                // throws if the page value has not been set yet.
                val intValue = (page!! as Number).toInt()
                Log.d("ABC_V_ getMovies: ", "v2/movies?is_popular=true")
                // Rebuilds the process-wide client before every request, so later readers of
                // AppContext.apiClient get this new instance.
                AppContext.apiClient = ApiClientFactory.create()
                // The trailing number selects the request variant inside NewsLiveData. Each caller
                // passes its own value; values 1 to 5 are used here.
                return NewsLiveData(intValue, viewModel, 1)
            }

            1 -> {
                val integer = o as Int
                val viewModel = captured as SeriesByGenreViewModel
                val page = viewModel.page.value
                val intValue = (page!! as Number).toInt()
                Log.d("ABC_V_ getSeries ", "getSeries.getTvShows:=> v2/series?is_popular=true")
                AppContext.apiClient = ApiClientFactory.create()
                return NewsLiveData(intValue, viewModel, 3)
            }

            2 -> {
                val link = (o as DynamicLinkBase as ShareTarget).link
                val activity = captured as PostDetailsActivity
                Log.e(activity.logTag, "getLink:" + link)
                // valueOf turns a null link into the text "null" instead of throwing, so sharing
                // still proceeds.
                val s = java.lang.String.valueOf(link)
                val intent = Intent()
                intent.setAction("android.intent.action.SEND")
                intent.setType("text/plain")
                // The suffix text comes from resources. Cases 2, 3, 6, 14 and 15 share this id.
                val string = activity.getString(2132017771)
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    "Watch " + activity.getPost().getPostContent().getCaption() + " video " + string + " " + s
                )
                // createChooser always returns an intent, so the null check in safeStartActivity
                // never skips this call. The user is always shown the chooser, even when one app
                // is the default for SEND.
                safeStartActivity(
                    activity,
                    Intent.createChooser(intent, "Share with")
                )
                return Unit
            }

            3 -> {
                val link = (o as DynamicLinkBase as ShareTarget).link
                val pdan = captured as PostDetailsActivityNew
                Log.e(pdan.logTag, "getLink:" + link)
                val s = java.lang.String.valueOf(link)
                val intent = Intent()
                intent.setAction("android.intent.action.SEND")
                intent.setType("text/plain")
                val string = pdan.getString(2132017771)
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    "Watch " + pdan.getPostObject().getPostContent()
                        .getCaption() + " video " + string + " " + s
                )
                safeStartActivity(
                    pdan,
                    Intent.createChooser(intent, "Share with")
                )
                return Unit
            }

            4 -> {
                // Renders one element for a collection's string form. An element that is the
                // collection itself prints a placeholder instead of recursing into its own
                // toString forever.
                return if (o === (captured as AbstractCollection<*>?)) "(this Collection)" else java.lang.String.valueOf(
                    o
                )
            }

            5 -> {
                val integer = o as Int
                val viewModel = captured as PostsByCategoryViewModel
                val category = viewModel.currentCategory
                val page = viewModel.pageRequest.value
                val intValue = (page!! as Number).toInt()
                Log.d("ABC_V_ getPostsByCat: ", "v2/posts")
                AppContext.apiClient = ApiClientFactory.create()
                // Both the current category and the page come from the view model. A null page
                // throws before any request is made.
                return MoviesLiveData(category, intValue, viewModel, 1)
            }

            6 -> {
                val link = (o as DynamicLinkBase as ShareTarget).link
                val activity = captured as GaldeTecActivity
                Log.e(activity.TAG, "getLink:" + link)
                val s = java.lang.String.valueOf(link)
                val intent = Intent()
                intent.setAction("android.intent.action.SEND")
                intent.setType("text/plain")
                val string = activity.getString(2132017771)
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    "Watch " + activity.getPublisher()
                        .getFullName() + "'s videos " + string + " " + s
                )
                safeStartActivity(
                    activity,
                    Intent.createChooser(intent, "Share with")
                )
                return Unit
            }

            7 -> {
                val b = o as Boolean
                val viewModel = captured as GenreSelectViewModel
                Log.d("ABC_V_ getSerScreen", "getSeriesScreen.getSeriesScreen: v2/home")
                AppContext.apiClient = ApiClientFactory.create()
                // Each screen passes its own selector number to SyncLiveData (13, 15, 17, 21, 22
                // here), so reusing a number would run another screen's request.
                return SyncLiveData(viewModel, 13)
            }

            8 -> {
                val b = o as Boolean
                val viewModel = captured as RecommendationViewModel
                Log.d("ABC_V_ getSerScreen", "getSeriesScreen.getSeriesScreen: v2/home")
                AppContext.apiClient = ApiClientFactory.create()
                return SyncLiveData(viewModel, 17)
            }

            9 -> {
                val b = o as Boolean
                val viewModel = captured as PlatformSelectViewModel
                Log.d("ABC_V_ getSerScreen", "getSeriesScreen.getSeriesScreen: v2/home")
                AppContext.apiClient = ApiClientFactory.create()
                return SyncLiveData(viewModel, 15)
            }

            10 -> {
                val response = o as Response<*>
                Log.d("454__", "observer")
                val viewModel = (captured as ElasticSearchActivity).elasticSearchViewModel
                val errorMessage = viewModel.errorMessage
                val searchResponse = viewModel.searchResponse
                try {
                    // The response is read from the view model's searchResponse, not from the
                    // argument. A null value or null body lands in the catch below.
                    if (searchResponse.value!!.isSuccessful) {
                        Log.d("454__", "successfully updated")
                        val searchResult = viewModel.searchResult
                        searchResult.value = searchResponse.value!!.body()!!
                    } else {
                        // Only 400, 401 and 500 get fixed text. Other codes are appended, for
                        // example 404 gives "Error fetching data 404".
                        when (searchResponse.value!!.code()) {
                            400 -> {
                                errorMessage.value = "Bad Request"
                            }

                            401 -> {
                                errorMessage.value = "Unauthorized request"
                            }

                            500 -> {
                                errorMessage.value = "Internal Error"
                            }

                            else -> {
                                errorMessage.value = "Error fetching data " + searchResponse.value!!.code()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure above is posted as an empty error message rather than thrown out
                    // of the observer.
                    errorMessage.value = ""
                }
                return Unit
            }

            11 -> {
                val s = o as String
                Log.d("454__", "swwitch")
                val viewModel = captured as ElasticSearchViewModel
                // The query is taken from the view model. The !! throws if no query has been
                // posted yet.
                val query = viewModel.searchQuery.value!! as String
                Log.d("ABC_V_ getSearchRes: ", "v2/search")
                AppContext.apiClient = ApiClientFactory.create()
                return SearchLiveData(query, viewModel, 5)
            }

            12 -> {
                val s = o as String
                val searchViewModel = captured as SearchViewModel
                val query = searchViewModel.searchQuery.value!! as String
                Log.d("ABC_V_ getSearchRes: ", "v2/search")
                AppContext.apiClient = ApiClientFactory.create()
                return SearchLiveData(query, searchViewModel, 10)
            }

            13 -> {
                val b = o as Boolean
                val perfLogger = PerfLoggerHolder.logger
                // The trace spans only rebuilding the client and constructing the LiveData; it
                // stops before the result is returned.
                val trace = Trace.create("getSportsScreen")
                trace.start()
                val viewModel = captured as SportsViewModel
                Log.d("ABC_V_ getNewsScreen: ", "v2/home")
                AppContext.apiClient = ApiClientFactory.create()
                val syncLiveData = SyncLiveData(viewModel, 21)
                trace.stop()
                return syncLiveData
            }

            14 -> {
                val link = (o as DynamicLinkBase as ShareTarget).link
                val activity = captured as TvDetailsActivity
                Log.e(activity.logTag, "getLink:" + link)
                val s = java.lang.String.valueOf(link)
                val intent = Intent()
                intent.setAction("android.intent.action.SEND")
                intent.setType("text/plain")
                // Unlike the other share cases, this text starts with a resource string instead of
                // "Watch": prefix, title, suffix, link.
                val string = activity.getString(2132017770)
                val string1 = activity.getString(2132017771)
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    string + " " + activity.seriesTitle + " " + string1 + " " + s
                )
                safeStartActivity(
                    activity,
                    Intent.createChooser(intent, "Share with")
                )
                return Unit
            }

            15 -> {
                val link = (o as DynamicLinkBase as ShareTarget).link
                val tdan = captured as TvDetailsActivityNew
                Log.e(tdan.logTag, "getLink:" + link)
                val s = java.lang.String.valueOf(link)
                val intent = Intent()
                intent.setAction("android.intent.action.SEND")
                intent.setType("text/plain")
                val string = tdan.getString(2132017771)
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    "Watch " + tdan.seriesTitle + " " + string + " " + s
                )
                safeStartActivity(
                    tdan,
                    Intent.createChooser(intent, "Share with")
                )
                return Unit
            }

            16 -> {
                val integer = o as Int
                val viewModel = captured as UserOttMovSerViewModel
                val page = viewModel.pageNumber.value
                val intValue = (page!! as Number).toInt()
                Log.d("ABC_V_ getSerByGenPg: ", "v2/series")
                AppContext.apiClient = ApiClientFactory.create()
                return NewsLiveData(intValue, viewModel, 2)
            }

            17 -> {
                val integer = o as Int
                val viewModel = captured as UserSpecificMoviesViewModel
                val page = viewModel.pageNumber.value
                val intValue = (page!! as Number).toInt()
                Log.d("ABC_V_ getSerByGenPg: ", "v2/series")
                AppContext.apiClient = ApiClientFactory.create()
                return NewsLiveData(intValue, viewModel, 4)
            }

            18 -> {
                val integer = o as Int
                val viewModel = captured as UserSpecificPlatformViewModel
                Log.d("ABC_V_ getSerByGenPg: ", "v2/series")
                AppContext.apiClient = ApiClientFactory.create()
                return SyncLiveData(viewModel, 22)
            }

            19 -> {
                val integer = o as Int
                val viewModel = captured as UserSpecificSeriesViewModel
                val page = viewModel.pageNumber.value
                val intValue = (page!! as Number).toInt()
                Log.d("ABC_V_ getSerByGenPg: ", "v2/series")
                AppContext.apiClient = ApiClientFactory.create()
                return NewsLiveData(intValue, viewModel, 5)
            }

            20 -> {
                val info = o as CustomerInfo
                val activity = captured as PremiumActivity
                val binding = activity.activityPremiumBinding
                // The spinner is hidden first, whichever branch follows.
                ViewUtils.hide(binding.progressBar as ProgressBar)
                // A missing entitlement key yields null and counts as inactive. An active "pro"
                // entitlement goes straight to the purchase coroutine.
                val proEntitlement = info.entitlements.get("pro")
                if (proEntitlement == null || !proEntitlement.isActive) {
                    val promotionalEntitlement = info.entitlements.get("promotional_entitlement")
                    // Without an active "pro" entitlement, an active "promotional_entitlement"
                    // also leads to the purchase coroutine. Only when neither is active does the
                    // fallback coroutine run instead.
                    if (promotionalEntitlement == null || !promotionalEntitlement.isActive) {
                        ApiClientFactory.launch(
                            ApiClientFactory.scope(DispatcherHolder.dispatcher),
                            null,
                            null,
                            LaunchRevealFallbackCoroutine(activity, null),
                            3
                        )
                        return Unit
                    }
                }
                ApiClientFactory.launch(
                    ApiClientFactory.scope(DispatcherHolder.dispatcher),
                    null,
                    null,
                    PremiumPurchaseCoroutine(activity, null),
                    3
                )
                return Unit
            }

            21 -> {
                val link = (o as DynamicLinkBase as ShareTarget).link
                val activity = captured as ElmeVoActivity
                Log.e(activity.tag, "getLink:" + link)
                val s = java.lang.String.valueOf(link)
                val intent = Intent()
                intent.setAction("android.intent.action.SEND")
                intent.setType("text/plain")
                // This case uses fixed text with no resource string.
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    "Watch " + activity.movieTitle + " on OldMovies app for free now : " + s
                )
                safeStartActivity(
                    activity,
                    Intent.createChooser(intent, "Share with")
                )
                return Unit
            }

            22 -> {
                val link = (o as DynamicLinkBase as ShareTarget).link
                val yman = captured as ElmeVoActivityNew
                Log.e(yman.TAG, "getLink:" + link)
                val s = java.lang.String.valueOf(link)
                val intent = Intent()
                intent.setAction("android.intent.action.SEND")
                intent.setType("text/plain")
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    "Watch " + yman.movieTitle + " on OldMovies app for free now : " + s
                )
                safeStartActivity(
                    yman,
                    Intent.createChooser(intent, "Share with")
                )
                return Unit
            }

            23 -> {
                val player = o as YouTubePlayer
                val callbacks = captured as PlayerCallbacks
                (player as PlayerController).addListener(callbacks)
                return Unit
            }

            24 -> {
                val intValue = (o as Number).toInt()
                // Returns null when the group at this index took no part in the match.
                return (captured as MatchGroupCollection)[intValue]
            }

            else -> {
                val range = o as IntRange
                // The range is inclusive of its last index. For example, "abcdef".substring(1..3)
                // gives "bcd", and an empty range such as 1..0 gives "".
                return (captured as String).substring(range)
            }
        }
    }
}
