/*
 * Serves as a single callback class whose behaviour depends on the case index it is built with.
 * Most cases take a Firebase short link and open a share chooser carrying a text message built
 * from the activity that owns the callback. Other cases handle a search response, route a
 * RevenueCat customer update to one of two coroutines, attach a YouTube player listener, or do
 * small collection and string lookups. Thirteen indices are passed on to RequestSwitchLambda.
 * Every branch casts both the captured value and the argument to the type that branch expects, so
 * a wrong pairing throws ClassCastException.
 */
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
import com.google.firebase.dynamiclinks.ShortDynamicLink
import kotlin.jvm.internal.Lambda
import metrics.PerfLoggerHolder
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import ui.postsbycategory.PostsByCategoryViewModel
import retrofit2.Response
import search.ElasticSearchViewModel
import search.SearchViewModel
import movies.seriesbygenre.callbacks.SeriesByGenreViewModel
import app.utils.ImageViewUtils2

// Shared one-argument function object; caseIndex selects which body runs on the captured value.
class SwitchLambda(val captured: Any?, val caseIndex: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Because of JvmStatic, safeStartActivity is also reachable as a static method from Java
     * callers.
     */
    companion object {

        // Logs the call for SafeDK and skips a null intent.
        @JvmStatic
        fun safeStartActivity(
            context: Context,
            intent: Intent?
        ) {
            // The log line is written before the null check, so a call with a null intent is still
            // logged.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    /**
     * Side-effect branches return Unit. Lookup branches return the value they find, which may be
     * null.
     */
    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            // Each call builds a new RequestSwitchLambda with the same captured value and index,
            // so that class decides what these thirteen indices do.
            0, 1, 5, 7, 8, 9, 11, 12, 13, 16, 17, 18, 19 -> return RequestSwitchLambda(captured, caseIndex).invoke(o)

            // The share branches 2, 3, 6, 14, 15, 21 and 22 all follow one pattern: log the link,
            // put text into an ACTION_SEND intent of type text/plain, and start a chooser titled
            // "Share with". Only the message text and the captured activity type differ.
            2 -> {
                val link = (o as ShortDynamicLink).link
                val activity = captured as PostDetailsActivity
                Log.e(activity.logTag, "getLink:" + link)
                // If the short link is null, String.valueOf gives "null" and the message ends with
                // that word instead of a link.
                val s = java.lang.String.valueOf(link)
                val intent = Intent()
                intent.setAction("android.intent.action.SEND")
                intent.setType("text/plain")
                val string = activity.getString(2132017771)
                // With caption "Sunset", the text becomes "Watch Sunset video " followed by the
                // resource string, a space and the link.
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    "Watch " + activity.getPost().getPostContent().getCaption() + " video " + string + " " + s
                )
                safeStartActivity(
                    activity,
                    Intent.createChooser(intent, "Share with")
                )
                return Unit
            }

            3 -> {
                val link = (o as ShortDynamicLink).link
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
                // This keeps the same self-reference guard that AbstractCollection.toString uses.
                // When the element is the collection itself, a placeholder is printed instead of
                // recursing forever.
                return if (o === (captured as AbstractCollection<*>?)) "(this Collection)" else java.lang.String.valueOf(
                    o
                )
            }

            6 -> {
                val link = (o as ShortDynamicLink).link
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

            10 -> {
                // The argument is cast but never used after that. Success or failure is read from
                // the view model's stored searchResponse value.
                val response = o as Response<*>
                Log.d("454__", "observer")
                val viewModel = (captured as ElasticSearchActivity).elasticSearchViewModel
                val errorMessage = viewModel.errorMessage
                val searchResponse = viewModel.searchResponse
                try {
                    // If the stored response or its body is null, the !! throws. The catch below
                    // then sets the error message to an empty string.
                    if (searchResponse.value!!.isSuccessful) {
                        Log.d("454__", "successfully updated")
                        val searchResult = viewModel.searchResult
                        // Only a successful response updates searchResult. Every other status code
                        // changes errorMessage instead.
                        searchResult.value = searchResponse.value!!.body()!!
                    } else {
                        // Codes 400, 401 and 500 get fixed messages. Any other code, for example
                        // 404, gives "Error fetching data 404".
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
                    // Any exception here, including a null response, leaves errorMessage as an
                    // empty string and searchResult unchanged.
                    errorMessage.value = ""
                }
                return Unit
            }

            14 -> {
                val link = (o as ShortDynamicLink).link
                val activity = captured as TvDetailsActivity
                Log.e(activity.logTag, "getLink:" + link)
                val s = java.lang.String.valueOf(link)
                val intent = Intent()
                intent.setAction("android.intent.action.SEND")
                intent.setType("text/plain")
                // Unlike case 15, this branch opens the message with a second resource string,
                // giving "<first string> <title> <second string> <link>".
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
                val link = (o as ShortDynamicLink).link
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

            20 -> {
                val info = o as CustomerInfo
                val activity = captured as PremiumActivity
                val binding = activity.activityPremiumBinding
                // The progress bar is hidden before the entitlement check, so it is hidden on both
                // paths.
                ImageViewUtils2.hide(binding.progressBar as ProgressBar)
                // An entitlement counts only if it is both present and active. A missing key and
                // an inactive key are treated the same way.
                val proEntitlement = info.entitlements.get("pro")
                if (proEntitlement == null || !proEntitlement.isActive) {
                    val promotionalEntitlement = info.entitlements.get("promotional_entitlement")
                    // The fallback coroutine starts only when neither "pro" nor
                    // "promotional_entitlement" is active. For example, if "pro" is missing but
                    // "promotional_entitlement" is active, control falls through to the purchase
                    // coroutine below.
                    if (promotionalEntitlement == null || !promotionalEntitlement.isActive) {
                        // This coroutine is launched on a scope built from the shared dispatcher,
                        // and the branch returns right after launching without waiting for it.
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
                // PremiumPurchaseCoroutine is reached when either entitlement is active.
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
                val link = (o as ShortDynamicLink).link
                val activity = captured as ElmeVoActivity
                Log.e(activity.tag, "getLink:" + link)
                val s = java.lang.String.valueOf(link)
                val intent = Intent()
                intent.setAction("android.intent.action.SEND")
                intent.setType("text/plain")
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
                val link = (o as ShortDynamicLink).link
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
                // The captured value must implement YouTubePlayerListener. It is attached to
                // whichever player is passed in.
                val callbacks = captured as YouTubePlayerListener
                (player as YouTubePlayer).addListener(callbacks)
                return Unit
            }

            24 -> {
                val intValue = (o as Number).toInt()
                // A group that took no part in the match comes back as null. An index past the
                // group count throws IndexOutOfBoundsException.
                return (captured as MatchGroupCollection)[intValue]
            }

            else -> {
                // Every index not listed above, including negative ones, reaches this branch. It
                // expects an IntRange and a String.
                val range = o as IntRange
                // The range includes both ends, so for "abcdef" the range 1..3 returns "bcd". A
                // range outside the string throws StringIndexOutOfBoundsException.
                return (captured as String).substring(range)
            }
        }
    }
}

// The share cases read a built Firebase short link and the post and publisher models by these names.
private val ShortDynamicLink.link: android.net.Uri?
    get() = shortLink

/**
 * Cases 2 and 3 chain this with getCaption() to put the post caption into the share text.
 */
private fun com.pellenex.freelivetv.movies.models.Posts.getPostContent() = postContent

private fun com.pellenex.freelivetv.movies.models.PostContent.getCaption() = caption

/**
 * Only case 6 reads this, through getPublisher().
 */
private fun com.pellenex.freelivetv.movies.models.Publisher.getFullName() = fullName
