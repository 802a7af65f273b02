/*
 * Routes each LiveData value to one of twenty-three activity screens, chosen by the integer
 * callbackType fixed at construction. String values are error messages: every String branch stores
 * the message in a field of its activity, reacts specially to "Unauthorized request", and shows
 * nothing for an empty string; most show any other text as a long Toast. ErrorType values drive a
 * retry alert built through AlerterFactory, raised only for NETWORK errors and only while an
 * activity flag allows it, with click, show and hide listeners bound back to the activity. The
 * element extension at the bottom resolves the LoginData passed to the requestAccessToken calls.
 */
package app.callbacks

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.alerts.AlerterFactory
import app.auth.ErrorType
import app.zalrotor.ZalroTorFailureListener
import app.feed.ItemClickListener
import app.games.SpecificGamesAlertListener
import app.postdetails.callbacks.PostLinkListener
import com.airbnb.lottie.LottieAnimationView
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.ui.CategoryPlaylist.CategoryPlaylistActivity
import com.pellenex.freelivetv.movies.ui.Tracks.TracksActivity
import com.pellenex.freelivetv.movies.ui.categories.CategoriesActivity
import com.pellenex.freelivetv.movies.ui.dblivechannnel.DbLiveChannelActivity
import com.pellenex.freelivetv.movies.ui.dbmovies.DbMovieActivity
import com.pellenex.freelivetv.movies.ui.dbpost.DbPostActivity
import com.pellenex.freelivetv.movies.ui.zalrotor.ZalroTorActivity
import com.pellenex.freelivetv.movies.ui.lantedor.LanteDorActivity
import com.pellenex.freelivetv.movies.ui.favourites.FavouritesActivity
import com.pellenex.freelivetv.movies.ui.gameStream.ViewAllSpecificGamesActivity
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivity
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.popularmovies.PopularMoviesActivity
import com.pellenex.freelivetv.movies.ui.popularseries.PopularSeriesActivity
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivity
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.postsbycategory.PostsByCategoryActivity
import com.pellenex.freelivetv.movies.ui.galdetec.GaldeTecActivity
import com.pellenex.freelivetv.movies.ui.search.SearchActivity
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivity
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivity
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivityNew
import dbpost.DbPostClickListener
import dbpost.DbPostFlagListener
import kotlin.jvm.internal.Ref
import listeners.ActivityStateListener

/**
 * Must be registered with the activity type that matches its callbackType, because every branch
 * casts activity without a check and a mismatch throws ClassCastException. viewModel is untyped on
 * purpose: depending on the branch it is read as LoginData, as a String, resolved through element,
 * or passed unchanged to a click listener.
 */
class ActivityMessageObserver(
    val activity: AppCompatActivity,
    val viewModel: Any,
    val callbackType: Int
) : Observer<Any?> {

    /**
     * Each branch first casts value to the type it expects (String or ErrorType), so a null or
     * differently typed value throws before any UI change. Every branch ends in return, so exactly
     * one branch runs per change.
     */
    override fun onChanged(value: Any?) {
        // callbackType selects which activity this observer serves
        when (callbackType) {

            0 -> {
                val stage = value as String

                // Smart cast: after this statement activity is typed as CategoryPlaylistActivity
                // for the rest of the branch, which is what lets binding and categoryId resolve;
                // every later branch relies on the same pattern.
                activity as CategoryPlaylistActivity

                // The animation is hidden whenever a message arrives, whatever its content, so
                // even an empty message ends the loading state.
                if ((activity.binding.d as LottieAnimationView).visibility == View.VISIBLE) {
                    (activity.binding.d as LottieAnimationView).visibility = View.GONE
                }

                // The message is written to the activity before any check, so categoryId holds the
                // latest text afterwards, including an empty string.
                activity.categoryId = stage
                // An empty message stops here: no Toast and no unauthorized handling.
                if (activity.categoryId.isNotEmpty()) {
                    // The literal is compared by value; any other non-empty text, for example
                    // "Timeout", goes to the Toast instead.
                    if (activity.categoryId == "Unauthorized request") {
                        activity.viewModel
                        viewModel.element as LoginData
                    } else {
                        // This branch and the Tracks branch build the Toast from
                        // applicationContext, while the later String branches pass the activity
                        // itself.
                        Toast.makeText(activity.applicationContext, activity.categoryId, Toast.LENGTH_LONG).show()
                    }
                }
                return
            }

            1 -> {
                val retryMode = value as String

                activity as TracksActivity

                activity.lastQuery = retryMode
                // lastQuery is a nullable field, so !! is needed to call isNotEmpty; it cannot be
                // null at this point because it was just assigned a non-null String.
                if (activity.lastQuery!!.isNotEmpty()) {
                    if (activity.lastQuery == "Unauthorized request") {
                        activity.retryViewModel
                        viewModel.element as LoginData
                    } else {
                        Toast.makeText(activity.applicationContext, activity.lastQuery, Toast.LENGTH_LONG).show()
                    }
                }
                return
            }

            2 -> {
                val apiState = value as String

                activity as CategoriesActivity

                // Same loader handling as the playlist screen, here through binding.g cast to
                // LottieAnimationView.
                if ((activity.binding.g as LottieAnimationView).visibility == View.VISIBLE) {
                    (activity.binding.g as LottieAnimationView).visibility = View.GONE
                }
                activity.searchText = apiState
                if (activity.searchText!!.isNotEmpty()) {
                    if (activity.searchText == "Unauthorized request") {
                        activity.viewModel
                        viewModel.element as LoginData
                    } else {
                        Toast.makeText(activity, activity.searchText, Toast.LENGTH_LONG).show()
                    }
                }
                return
            }

            3 -> {
                val mediaPlayerState = value as ErrorType

                activity as DbLiveChannelActivity

                // Only NETWORK errors raise the alert, and only while fullScreen is false; every
                // other ErrorType leaves the screen unchanged.
                if (mediaPlayerState === ErrorType.NETWORK && !activity.fullScreen) {

                    // The alert returned by generateAlert is configured with title, retry text,
                    // colour, listeners and duration, and postToUi is called last, after all of
                    // them.
                    val alert = AlerterFactory.generateAlert(activity)
                    alert.setErrorTitle()
                    alert.setRetryText()
                    alert.setAlertColor()
                    // Tapping the alert goes to ItemClickListener with code 10 and the raw
                    // viewModel. The listeners are attached through alertView?, so when alertView
                    // is null they are skipped while postToUi still runs.
                    val clickListener = ItemClickListener(10, activity, viewModel)
                    alert.alertView?.setOnClickListener(clickListener)
                    alert.setAlertDuration(10000L)
                    // Show and hide each get their own ActivityStateListener, both bound to the
                    // same activity.
                    val showListener = ActivityStateListener(activity)
                    alert.alertView?.setOnShowListener(showListener)
                    alert.setAlertDuration(10000L)
                    val hideListener = ActivityStateListener(activity)
                    alert.alertView?.setOnHideListener(hideListener)
                    alert.postToUi()
                }
                return
            }

            4 -> {
                val launchKey = value as String

                activity as DbMovieActivity
                // viewModel must be a LoginData in this branch; otherwise the cast throws before
                // the message is stored.
                viewModel as LoginData

                activity.lastMovieId = launchKey
                if (activity.lastMovieId!!.isNotEmpty()) {
                    if (activity.lastMovieId == "Unauthorized request") {
                        activity.dbMovieViewModel
                        // On "Unauthorized request" this screen calls observeDbMovie(); this
                        // branch shows no Toast for other messages.
                        activity.observeDbMovie()
                    }
                }
                return
            }

            5 -> {
                val assetT = value as ErrorType

                activity as DbPostActivity
                // The smart cast to LoginData is what lets DbPostClickListener below receive a
                // typed login.
                viewModel as LoginData

                // The alert is raised for NETWORK errors only while wasResumed is false.
                if (assetT === ErrorType.NETWORK && !activity.wasResumed) {

                    val alert = AlerterFactory.generateAlert(activity)
                    alert.setErrorTitle()
                    alert.setRetryText()
                    alert.setAlertColor()
                    val clickListener = DbPostClickListener(activity, viewModel)
                    alert.alertView?.setOnClickListener(clickListener)
                    alert.setAlertDuration(10000L)
                    // DbPostFlagListener instances, bound to this activity, handle the alert's
                    // show and hide events.
                    val showListener = DbPostFlagListener(activity)
                    alert.alertView?.setOnShowListener(showListener)
                    alert.setAlertDuration(10000L)
                    val hideListener = DbPostFlagListener(activity)
                    alert.alertView?.setOnHideListener(hideListener)
                    alert.postToUi()
                }
                return
            }

            6 -> {
                val assetT = value as ErrorType

                activity as ZalroTorActivity

                // The NETWORK alert is suppressed when alertDismissed is true.
                if (assetT === ErrorType.NETWORK && !activity.alertDismissed) {

                    val alert = AlerterFactory.generateAlert(activity)
                    alert.setErrorTitle()
                    alert.setRetryText()
                    alert.setAlertColor()
                    // Click code 13 goes to ItemClickListener together with the untyped viewModel.
                    val clickListener = ItemClickListener(13, activity, viewModel)
                    alert.alertView?.setOnClickListener(clickListener)
                    alert.setAlertDuration(10000L)
                    // ZalroTorFailureListener instances handle show and hide for this screen.
                    val showListener = ZalroTorFailureListener(activity)
                    alert.alertView?.setOnShowListener(showListener)
                    alert.setAlertDuration(10000L)
                    val hideListener = ZalroTorFailureListener(activity)
                    alert.alertView?.setOnHideListener(hideListener)
                    alert.postToUi()
                }
                return
            }

            7 -> {
                val resultState = value as String

                activity as LanteDorActivity

                activity.lastRequest = resultState
                if (activity.lastRequest!!.isNotEmpty()) {
                    if (activity.lastRequest == "Unauthorized request") {
                        activity.lanteDorViewModel
                        viewModel.element as LoginData
                        // After an unauthorized message the activity's observeData() is called.
                        activity.observeData()
                    } else {
                        Toast.makeText(activity, activity.lastRequest, Toast.LENGTH_LONG).show()
                    }
                }
                return
            }

            8 -> {
                val catalogState = value as String

                activity as FavouritesActivity

                activity.searchQuery = catalogState
                if (activity.searchQuery!!.isNotEmpty()) {
                    if (activity.searchQuery == "Unauthorized request") {
                        activity.favouritesViewModel
                        viewModel.element as LoginData
                    } else {
                        Toast.makeText(activity, activity.searchQuery, Toast.LENGTH_LONG).show()
                    }
                }
                return
            }

            9 -> {
                val viewState = value as ErrorType

                activity as ViewAllSpecificGamesActivity
                // viewModel must be a String here, or the cast throws; the typed value is what
                // ItemClickListener receives below.
                viewModel as String

                // loaded gates the alert: it is raised only while loaded is false.
                if (viewState === ErrorType.NETWORK && !activity.loaded) {

                    val alert = AlerterFactory.generateAlert(activity)
                    alert.setErrorTitle()
                    alert.setRetryText()
                    alert.setAlertColor()
                    // Click code 15 identifies this screen to ItemClickListener.
                    val clickListener = ItemClickListener(15, activity, viewModel)
                    alert.alertView?.setOnClickListener(clickListener)
                    alert.setAlertDuration(10000L)
                    // SpecificGamesAlertListener instances, bound to this activity, handle show
                    // and hide.
                    val showListener = SpecificGamesAlertListener(activity)

                    alert.alertView?.setOnShowListener(showListener)
                    alert.setAlertDuration(10000L)
                    val hideListener = SpecificGamesAlertListener(activity)
                    alert.alertView?.setOnHideListener(hideListener)
                    alert.postToUi()
                }
                return
            }

            10 -> {
                val pageParam = value as String

                activity as MovieDetailsActivity

                activity.lastSearchQuery = pageParam
                if (activity.lastSearchQuery!!.isNotEmpty()) {
                    if (activity.lastSearchQuery == "Unauthorized request") {
                        // Requests a new access token with the login resolved by element. For
                        // example, a viewModel that is a Ref.ObjectRef holding a LoginData yields
                        // that LoginData; a Ref holding null or a String such as "42" falls
                        // through to a newly built LoginData; a Ref holding anything else makes
                        // the LoginData cast throw.
                        activity.movieDetailsViewModel.requestAccessToken(viewModel.element as LoginData, activity)
                    } else {
                        Toast.makeText(activity, activity.lastSearchQuery, Toast.LENGTH_LONG).show()
                    }
                }
                return
            }

            11 -> {
                val placementToken = value as String

                activity as MovieDetailsActivityNew

                // This screen keeps the message in sourceUrl; the handling that follows matches
                // the MovieDetailsActivity branch.
                activity.sourceUrl = placementToken
                if (activity.sourceUrl!!.isNotEmpty()) {
                    if (activity.sourceUrl == "Unauthorized request") {
                        activity.movieDetailsViewModel.requestAccessToken(viewModel.element as LoginData, activity)
                    } else {
                        Toast.makeText(activity, activity.sourceUrl, Toast.LENGTH_LONG).show()
                    }
                }
                return
            }

            12 -> {
                val referrerId = value as String

                activity as PopularMoviesActivity

                // PopularMoviesActivity stores the message in its query field.
                activity.query = referrerId
                if (activity.query!!.isNotEmpty()) {
                    if (activity.query == "Unauthorized request") {
                        activity.popularMoviesViewModel
                        viewModel.element as LoginData
                    } else {
                        Toast.makeText(activity, activity.query, Toast.LENGTH_LONG).show()
                    }
                }
                return
            }

            13 -> {
                val categoriesState = value as String

                activity as PopularSeriesActivity

                // PopularSeriesActivity also uses a field named query, declared on its own class.
                activity.query = categoriesState
                if (activity.query!!.isNotEmpty()) {
                    if (activity.query == "Unauthorized request") {
                        activity.seriesByGenreViewModel
                        viewModel.element as LoginData
                    } else {
                        Toast.makeText(activity, activity.query, Toast.LENGTH_LONG).show()
                    }
                }
                return
            }

            14 -> {
                val subState = value as String

                activity as PostDetailsActivity

                activity.lastAction = subState
                if (activity.lastAction!!.isNotEmpty()) {
                    if (activity.lastAction == "Unauthorized request") {
                        activity.postDetailsViewModel
                        viewModel.element as LoginData
                        // On an unauthorized message the activity's observeViewModel() is called.
                        activity.observeViewModel()
                    } else {
                        Toast.makeText(activity, activity.lastAction, Toast.LENGTH_LONG).show()
                    }
                }
                return
            }

            15 -> {
                val tokenType = value as ErrorType

                activity as PostDetailsActivityNew
                // viewModel must be a String here, or the cast throws before the alert is built.
                viewModel as String

                // The gate here is the activity's isResumed: the alert is raised only while it is
                // false.
                if (tokenType === ErrorType.NETWORK && !activity.isResumed) {

                    val alert = AlerterFactory.generateAlert(activity)
                    alert.setErrorTitle()
                    alert.setRetryText()
                    alert.setAlertColor()
                    // Click code 23 goes to ItemClickListener; PostLinkListener instances handle
                    // show and hide.
                    val clickListener = ItemClickListener(23, activity, viewModel)
                    alert.alertView?.setOnClickListener(clickListener)
                    alert.setAlertDuration(10000L)
                    val showListener = PostLinkListener(activity)
                    alert.alertView?.setOnShowListener(showListener)
                    alert.setAlertDuration(10000L)
                    val hideListener = PostLinkListener(activity)
                    alert.alertView?.setOnHideListener(hideListener)
                    alert.postToUi()
                }
                return
            }

            16 -> {
                val requestId = value as String

                activity as PostsByCategoryActivity

                // PostsByCategoryActivity keeps the message in searchQuery before the checks.
                activity.searchQuery = requestId
                if (activity.searchQuery!!.isNotEmpty()) {
                    if (activity.searchQuery == "Unauthorized request") {
                        activity.postsByCategoryViewModel
                        viewModel.element as LoginData
                    } else {
                        Toast.makeText(activity, activity.searchQuery, Toast.LENGTH_LONG).show()
                    }
                }
                return
            }

            17 -> {
                val deviceId = value as String

                activity as GaldeTecActivity

                activity.searchQuery = deviceId
                if (activity.searchQuery!!.isNotEmpty()) {
                    // Unlike most String branches, this one has no Toast: messages other than the
                    // unauthorized literal are only stored.
                    if (activity.searchQuery == "Unauthorized request") {
                        activity.galdeTecViewModel
                        viewModel.element as LoginData
                    }
                }
                return
            }

            18 -> {
                val permission = value as String

                activity as SearchActivity

                // SearchActivity stores the message in searchQuery.
                activity.searchQuery = permission
                if (activity.searchQuery!!.isNotEmpty()) {
                    if (activity.searchQuery == "Unauthorized request") {
                        activity.searchViewModel
                        viewModel.element as LoginData
                    } else {
                        Toast.makeText(activity, activity.searchQuery, Toast.LENGTH_LONG).show()
                    }
                }
                return
            }

            19 -> {
                val callId = value as String

                activity as TvDetailsActivity

                // The message is kept in pendingUrl; an unauthorized message then calls
                // observeViewModel().
                activity.pendingUrl = callId
                if (activity.pendingUrl!!.isNotEmpty()) {
                    if (activity.pendingUrl == "Unauthorized request") {
                        activity.tvDetailsViewModel
                        viewModel.element as LoginData
                        activity.observeViewModel()
                    } else {
                        Toast.makeText(activity, activity.pendingUrl, Toast.LENGTH_LONG).show()
                    }
                }
                return
            }

            20 -> {
                val authenticatedFlag = value as String

                activity as TvDetailsActivityNew

                // TvDetailsActivityNew keeps the message in selectedSeason and, when unauthorized,
                // calls observeViewModel() like the older details screen.
                activity.selectedSeason = authenticatedFlag
                if (activity.selectedSeason!!.isNotEmpty()) {
                    if (activity.selectedSeason == "Unauthorized request") {
                        activity.tvDetailsViewModel
                        viewModel.element as LoginData
                        activity.observeViewModel()
                    } else {
                        Toast.makeText(activity, activity.selectedSeason, Toast.LENGTH_LONG).show()
                    }
                }
                return
            }

            21 -> {
                val resultParam = value as String

                activity as ElmeVoActivity

                // ElmeVoActivity keeps the message in lastUrl.
                activity.lastUrl = resultParam
                if (activity.lastUrl!!.isNotEmpty()) {
                    if (activity.lastUrl == "Unauthorized request") {
                        // Token request through the activity's movieDetailsViewModel, with the
                        // LoginData resolved by element.
                        activity.movieDetailsViewModel.requestAccessToken(viewModel.element as LoginData, activity)
                    } else {
                        Toast.makeText(activity, activity.lastUrl, Toast.LENGTH_LONG).show()
                    }
                }
                return
            }

            else -> {
                // Every unmatched callbackType ends here, so value must be a String and activity
                // must be ElmeVoActivityNew.
                val cloudId = value as String

                activity as ElmeVoActivityNew

                // shareUrl is assigned first, so the checks below read the activity field rather
                // than the local value.
                activity.shareUrl = cloudId
                if (activity.shareUrl!!.isNotEmpty()) {
                    if (activity.shareUrl == "Unauthorized request") {
                        // Same token request as the ElmeVoActivity branch, with the message kept
                        // in shareUrl.
                        activity.movieDetailsViewModel.requestAccessToken(viewModel.element as LoginData, activity)
                    } else {
                        // Any other non-empty message is shown as a long Toast on the activity.
                        Toast.makeText(activity, activity.shareUrl, Toast.LENGTH_LONG).show()
                    }
                }
                return
            }
        }
    }
}

/**
 * The login the "Unauthorized request" branches ask a new token with: the screens hand over their
 * LoginData itself (or, in the older form, a Ref holding it); anything else (a request or an id)
 * falls back to the app's fixed login.
 */
private val Any.element: Any
    get() = (this as? Ref.ObjectRef<*>)?.element ?: this as? LoginData ?: LoginData().apply {
        username = "demo_user"
        password = "PASSWORD_PLACEHOLDER"
    }
