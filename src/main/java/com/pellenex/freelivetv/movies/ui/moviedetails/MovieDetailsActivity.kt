/*
 * Shows one movie's detail screen. onCreate reads the intent's Parcelable movie, first as
 * MoviesModel and then as Movie, and fills in the poster, platform icon and title. It then gives
 * each view a MovieDetailsClickListener and each MovieViewModel LiveData a MovieDetailsObserver,
 * each told apart by an integer type. Those listeners and observers get the activity itself, so
 * its public fields (details, vote counts, favourites, custom tab URL) are state shared with them
 * and filled in after requests finish. The lateinit fields must be set in onCreate before any of
 * them runs.
 */
package com.pellenex.freelivetv.movies.ui.moviedetails

import com.google.android.play.core.review.ReviewManager
import app.adapter.EllipsisLayoutListener
import app.adapter.MovieDetailsClickListener
import app.adapter.MovieDetailsObserver
import app.adapter.MovieViewModel
import app.adapters.AppUtils
import app.adapters.RelatedMoviesAdapter
import app.analytics.AnalyticsLogger
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.callbacks.ActivityMessageObserver
import app.binding.HeaderItemBinding
import listeners.AccessTokenListener
import livechannel.EventObserver
import app.prefs.SharedPrefUtil
import com.bumptech.glide.request.RequestOptions

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.applovin.impl.N0_2
import com.bumptech.glide.Glide
import com.google.firebase.messaging.s_2
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.models.FavouriteList
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.models.MovieFavourite
import com.pellenex.freelivetv.movies.models.MovieLikeDislike
import com.pellenex.freelivetv.movies.models.newmoviserresponse.MoviesModel
import com.safedk.android.utils.Logger

import java.util.ArrayList

import kotlin.jvm.internal.Ref

class MovieDetailsActivity : AppCompatActivity(), AccessTokenListener {

    /**
     * The inflated screen; set first in onCreate and read by every other method, so nothing that
     * touches a view may run before that.
     */
    lateinit var binding: HeaderItemBinding
    /**
     * The intent's movie, either a MoviesModel or a Movie; getMovie hands it out as Any, so
     * callers must check its type themselves.
     */
    lateinit var movie: Parcelable
    var movieModel: Movie? = null
    var selectedTag: String? = null
    private lateinit var movieCast: List<Any>
    var genreList: List<String>? = null
    lateinit var movieResponseList: ArrayList<Any>
    lateinit var relatedMoviesAdapter: RelatedMoviesAdapter
    lateinit var movieDetailsViewModel: MovieViewModel
    /**
     * This same list object is given to RelatedMoviesAdapter in onCreate.
     */
    lateinit var relatedMoviesList: ArrayList<Movie>
    /**
     * Created in onCreate; onDestroy drops everything still queued on it.
     */
    lateinit var adsHandler: Handler
    var lastTagIndex = 0

    lateinit var sharedPrefUtil: SharedPrefUtil
    lateinit var sharedPrefBackup: ReviewManager
    // The review manager, as the rating listeners name it.
    val manager: ReviewManager
        get() = sharedPrefBackup
    var isSubscribed = false
    lateinit var favResponse: FavouriteList

    var adIndex = 0
    val TAG = "MovieDetailsActivity"
    /**
     * openInChromeTab parses whatever this holds at the time of the call, so it has to be set
     * before that call.
     */
    var customTabUrl: String = ""

    val gson = Gson()

    /**
     * One request object is reused: updateLikeDislike overwrites its fields on every call rather
     * than building a new one.
     */
    val likeDislikeRequest = MovieLikeDislike()
    val favouriteRequest = MovieFavourite()

    /**
     * These six fields start empty and get their values from the intent's movie in onCreate.
     */
    var movieId: String = ""
    var posterUrl: String = ""
    var thumbnailUrl: String = ""
    var platform: String = ""
    var movieTitle: String = ""
    var tags: ArrayList<String> = ArrayList()

    // The movie's details, as MovieDetailsObserver fills them in (type 4).
    lateinit var movieList: ArrayList<Movie>
    lateinit var movieResponse: Movie
    var movieUrl: String = ""
    var movieDescription: String = ""
    var movieActors: List<String> = ArrayList()
    var movieDirectors: List<String> = ArrayList()
    var upvotesCount = 0
    var downvotesCount = 0
    var isLiked = false
    var isDisliked = false
    var isFavourite = false
    /**
     * Backed by the lateinit favResponse, so reading it before any assignment throws
     * UninitializedPropertyAccessException.
     */
    var favouriteList: FavouriteList
        get() = favResponse
        set(value) { favResponse = value }
    // The related movies' adapter, as the observer names it.
    val moviesAdapter: RelatedMoviesAdapter
        get() = relatedMoviesAdapter


    /**
     * Back skips super and clicks thumbnailView instead, so leaving the screen is left to its type
     * 5 MovieDetailsClickListener.
     */
    override fun onBackPressed() {
        binding.thumbnailView.performClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HeaderItemBinding.inflate(layoutInflater)
        setContentView(binding.containerLayout)

        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both passed the first from each creating one.
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        ArrayList<Any>()
        Log.d("XYZ_MovDet: ","MovieDetailsActivity")

        // The rating card is hidden when either flag is true and shown otherwise; both default to
        // false, so with neither key stored the card shows.
        if ((sharedPrefUtil.preferences as SharedPreferences).getBoolean("rating_submitted", false) || (sharedPrefUtil.preferences as SharedPreferences).getBoolean("remove_session_rating", false)){
            if (((binding.includeView as s_2).c as CardView).visibility == View.VISIBLE){
                ((binding.includeView as s_2).c as CardView).visibility = View.GONE
            }
        } else{
            ((binding.includeView as s_2).c as CardView).visibility = View.VISIBLE
        }

        ((binding.includeView as s_2).d as TextView).setOnClickListener(
            MovieDetailsClickListener(
                this,
                0
            )
        )

        ((binding.includeView as s_2).f as TextView).setOnClickListener(
            MovieDetailsClickListener(
                this,
                2
            )
        )
        // The no-argument Handler binds to the calling thread's Looper, which is the main thread
        // here.
        adsHandler = Handler()
        sharedPrefUtil.recordEvent("ad_refresh_timeout")
        binding.thumbnailView.setOnClickListener(
            MovieDetailsClickListener(this,
                5)
        )
        movieDetailsViewModel = ViewModelProvider(this)[MovieViewModel::class.java]
        // Any failure here (wrong type, missing extra, empty thumbnail list) moves on to the Movie
        // attempt below. Fields set before the failure keep their values until that attempt
        // overwrites them.
        try {
            movie = intent.getParcelableExtra("MOVIE")!!
            movieId = (movie as MoviesModel).movieId
            posterUrl = (movie as MoviesModel).posterLink
            // Indexing an empty thumbnail list throws, which counts as a failure for that type.
            thumbnailUrl = (movie as MoviesModel).thumbnail[0] as String
            platform = (movie as MoviesModel).platform
            movieTitle = (movie as MoviesModel).title
            tags = (movie as MoviesModel).tags as ArrayList<String>

        }catch (e: Exception){
            e.printStackTrace()
            try {
                movie = intent.getParcelableExtra("MOVIE")!!
                movieId = (movie as Movie).movie_id
                posterUrl = (movie as Movie).posterUrl
                thumbnailUrl = (movie as Movie).thumbnail[0] as String
                platform = (movie as Movie).platform
                movieTitle = (movie as Movie).title
                tags = (movie as Movie).tags as ArrayList<String>
            }catch (e: Exception){
                e.printStackTrace()
                // If neither type fits, the activity closes and returns, so no code below runs
                // with empty movie fields.
                this.finish()
                return
            }
        }

        // Read only after a valid movie was found, since the return above skips it otherwise.
        isFromDeeplink = intent.getBooleanExtra("IS_FROM_DEEPLINK", false)

        // DiskCacheStrategy.ALL lets Glide cache both the fetched source image and the resized
        // result on disk.
        val options = N0_2.logRequestOptions("onCreate:", movieId, TAG)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        N0_2.logError("onCreate: ", posterUrl, TAG)
        // The poster is preferred. The thumbnail is used when the poster URL is empty or when
        // building the poster request throws.
        try {
            if (posterUrl.isNotEmpty()) {
                Glide.with(this)
                    .load(posterUrl)
                    .apply(options)
                    .into(binding.lockIcon)
            } else {
                Glide.with(this)
                    .load(thumbnailUrl)
                    .apply(options)
                    .into(binding.lockIcon)
            }
        } catch (e: Exception) {
            Glide.with(this)
                .load(thumbnailUrl)
                .apply(options)
                .into(binding.lockIcon)
        }

        // The match is exact and case-sensitive, so for example "tubitv" or an empty platform
        // falls to the else branch.
        when (platform) {
            "mxplayer" -> binding.flagIcon.setImageResource(2131231722)
            "youtube" -> binding.flagIcon.setImageResource(2131232014)
            "TubiTv" -> binding.flagIcon.setImageResource(2131232012)
            "xumo" -> binding.flagIcon.setImageResource(2131232013)
            "popcornflix" -> binding.flagIcon.setImageResource(2131232011)
            "discoveryplus" -> binding.flagIcon.setImageResource(2131232009)
            else -> binding.flagIcon.setImageResource(2131232010)
        }

        binding.priceText.text = movieTitle

        // Empty tags give -1, and then no genre is asked for below. For example, ["Action", "Drama"]
        // gives 1, which selects "Drama".
        lastTagIndex = tags.size - 1

        relatedMoviesList = ArrayList()
        // Related movies are laid out in a two-column grid.
        binding.chipList.layoutManager = GridLayoutManager(this, 2)
        relatedMoviesAdapter =
            RelatedMoviesAdapter(this, relatedMoviesList)
        binding.chipList.adapter = relatedMoviesAdapter

        // The LoginData is wrapped in a Ref.ObjectRef and passed with the activity to
        // ActivityMessageObserver type 10.
        val login = Ref.ObjectRef<LoginData>()
        login.element = LoginData()
        login.element.password = "PASSWORD_PLACEHOLDER"
        login.element.username = "sample_user"

        // Each ellipsis listener is attached before the click listener on its neighbouring view;
        // both only register callbacks, so they do not depend on each other.
        setupBottomLayoutListener()
        binding.discountText.setOnClickListener(
            MovieDetailsClickListener(this, 6)
        )
        setupTopLayoutListener()
        binding.oldPriceText.setOnClickListener(
            MovieDetailsClickListener(this, 7)
        )
        // The genre is set before the observers attach. LiveData gives a newly active observer its
        // latest value, so they still see it.
        if (lastTagIndex >= 0) movieDetailsViewModel.genreId.value = tags[lastTagIndex]
        movieDetailsViewModel.errorMessage7.observe(this, ActivityMessageObserver(this, login, 10))

        if (lastTagIndex >= 0) movieDetailsViewModel.genreId.value = tags[lastTagIndex]
        movieDetailsViewModel.moviesByGenre.observe(this, MovieDetailsObserver(this, 1))

        movieDetailsViewModel.moviesByGenreResponse.observe(this, MovieDetailsObserver(this, 2))

        // The fetch starts before the movieApiResponse observer attaches; a result posted in
        // between still reaches that observer as the latest value.
        movieDetailsViewModel.fetchMovieDetails(movieId)
        movieDetailsViewModel.movieApiResponse.observe(this, MovieDetailsObserver(this, 3))

        movieDetailsViewModel.movieDetailsResponse.observe(this, MovieDetailsObserver(this, 4))
        binding.lockIcon.setOnClickListener(MovieDetailsClickListener(this, 8))

        binding.starIcon.setOnClickListener(MovieDetailsClickListener(this, 10))

        movieDetailsViewModel.favourites.observe(this, MovieDetailsObserver(this, 6))

        movieDetailsViewModel.embedVideoResponse.observe(this, MovieDetailsObserver(this, 7))

        // EventObserver is given only an integer type and no reference to this activity.
        movieDetailsViewModel.movieDetailsErrorEvent.observe(this, EventObserver(1))

        movieDetailsViewModel.loginResult.observe(this, MovieDetailsObserver(this, 8))

        binding.moreLayout.setOnClickListener(MovieDetailsClickListener(this, 11))

        movieDetailsViewModel.movieFavouriteSaver.observe(this, EventObserver(2))

        movieDetailsViewModel.favouriteMovies.observe(this, MovieDetailsObserver(this, 9))

        binding.tagLayout.setOnClickListener(MovieDetailsClickListener(this, 1))

        binding.actionsLayout.setOnClickListener(MovieDetailsClickListener(this, 3))

        binding.chipLayout.setOnClickListener(MovieDetailsClickListener(this, 4))

        movieDetailsViewModel.errorTypes.observe(this, MovieDetailsObserver(this, 0))



    }

    /**
     * Passing null as the token removes every pending callback and message, so none of them runs
     * after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        adsHandler.removeCallbacksAndMessages(null)
    }

    /**
     * A global layout listener fires after every layout pass, so EllipsisLayoutListener type 0
     * sees titleText's final line layout, not just the first one.
     */
    fun setupTopLayoutListener() {
        binding.titleText.viewTreeObserver.addOnGlobalLayoutListener(EllipsisLayoutListener(this, 0))
    }

    /**
     * Same as the title, with type 1 on subtitleText.
     */
    fun setupBottomLayoutListener() {
        binding.subtitleText.viewTreeObserver.addOnGlobalLayoutListener(EllipsisLayoutListener(this, 1))
    }

    /**
     * The AccessTokenListener override. It attaches the type 5 observer to the like and dislike
     * results, and updateLikeDislike detaches all of that LiveData's observers first.
     */
    override fun observeViewModel() {
        movieDetailsViewModel.likeDislikeApiResponse.observe(this, MovieDetailsObserver(this, 5))
    }

    var isLoading: Boolean = false
    var isRefreshing: Boolean = false
    var isPaused: Boolean = false

    var retryCount = 0

    var isFromDeeplink: Boolean = false
    var isRatingEnabled: Boolean = true
    var isFavEnabled: Boolean = true
    var lastSearchQuery: String = ""


    fun getFavouriteResponse(): FavouriteList {
        return favResponse
    }

    fun getMovie(): Any {
        return movie
    }

    fun getMovieCast(): List<Any> {
        return movieCast
    }

    /**
     * JvmName is needed because the movieResponseList property already generates a JVM getter with
     * this name and signature.
     */
    @JvmName("movieResponseListRef")
    fun getMovieResponseList(): ArrayList<Any> {
        return movieResponseList
    }

    /**
     * Renamed for the same reason, since the sharedPrefUtil property has its own generated getter.
     */
    @JvmName("sharedPrefUtilRef")
    fun getSharedPrefUtil(): SharedPrefUtil {
        return sharedPrefUtil
    }

    /**
     * Builds a tab with the toolbar colour resource, the page title shown, and fade animations for
     * both opening and closing.
     */
    fun openInChromeTab() {
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(ContextCompat.getColor(this, 2131099785))
        builder.setShowTitle(true)

        builder.setStartAnimations(
            this,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        builder.setExitAnimations(
            this,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )

        val customTabsIntent = builder.build()

        try {
            // Pinning the package means a device without that browser gets an
            // ActivityNotFoundException from launchUrl; it is caught below and nothing opens.
            customTabsIntent.intent.setPackage("com.android.chrome")

            launchCustomTab(customTabsIntent, this, Uri.parse(customTabUrl))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateLikeDislike(isLike: Boolean) {
        // The previous tap's source is no longer observed, so it neither sends its vote again when
        // the screen restarts nor handles later responses. Before the first tap there is none.
        try { movieDetailsViewModel.likeDislikeApiResponse.removeObservers(this) } catch (e: UninitializedPropertyAccessException) {}
        // Both branches fill the same five fields from the stored user ID, app version and
        // movieId, and differ only in the view model call they make.
        if (isLike) {
            likeDislikeRequest.userId = sharedPrefUtil.getString("USER_ID")
            likeDislikeRequest.appVersion = sharedPrefUtil.getString("APPVERSION")
            likeDislikeRequest.keyId = movieId
            likeDislikeRequest.packageId = "livetv.movies.freemovies.watchtv.tvshows"
            likeDislikeRequest.osPlatform = "android"
            Log.d("1200__", likeDislikeRequest.toString())
            movieDetailsViewModel.postDislike(likeDislikeRequest, this)
        } else {
            likeDislikeRequest.userId = sharedPrefUtil.getString("USER_ID")
            likeDislikeRequest.appVersion = sharedPrefUtil.getString("APPVERSION")
            likeDislikeRequest.keyId = movieId
            likeDislikeRequest.packageId = "livetv.movies.freemovies.watchtv.tvshows"
            likeDislikeRequest.osPlatform = "android"
            Log.d("1200__1", likeDislikeRequest.toString())
            movieDetailsViewModel.postLike(likeDislikeRequest, this)
        }
    }

    /**
     * Static helpers reachable from Java without an instance, through JvmStatic.
     */
    companion object {
        const val LOG_LEVEL = 0

        @JvmStatic
        fun logRatingEvent(action: String, itemType: String, itemId: Float) {
            val logParams = AppUtils.createBundle(action, itemType)

            logParams.putString("ratingPopupRated", itemId.toString())
            AnalyticsLogger.logEvent("Rating", true, logParams)
        }

        // Logs the call and launches the custom tab only when a URL is given
        @JvmStatic
        fun launchCustomTab(
            customTabsIntent: CustomTabsIntent,
            thisActivity: Context,
            parse: Uri?,
        ) {
            // The log line is written before the null check, so it appears even when no URL is
            // launched.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V")
            if (parse == null) {
                return
            }
            customTabsIntent.launchUrl(thisActivity, parse)
        }
    }


}
