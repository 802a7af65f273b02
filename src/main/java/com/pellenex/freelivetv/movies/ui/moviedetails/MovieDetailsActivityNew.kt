/*
 * Shows one movie's detail screen. onCreate reads the movie's id, artwork URLs, platform and title
 * from the launching intent, draws the poster, platform badge and title at once, then asks
 * MovieViewModel for the full details. Results reach the screen through LiveData observers, each a
 * MovieDetailsNewObserver or EventObserver chosen by an index. Taps go to
 * MovieDetailsNewClickListener instances chosen the same way, so much of the screen's behaviour
 * sits in those shared classes and works on this activity's public fields. SharedPrefUtil supplies
 * the user id, the app version and the rating flags. Like and dislike votes, opening shareUrl in a
 * Custom Tab and a rating analytics event are coded here directly.
 */
package com.pellenex.freelivetv.movies.ui.moviedetails

import com.google.android.play.core.review.ReviewManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.MovieDetailsNewEllipsisLayoutListener
import app.adapter.MovieDetailsNewClickListener
import app.adapter.MovieDetailsNewObserver
import app.adapter.MovieViewModel
import app.adapters.AppUtils
import app.adapters.RelatedMoviesAdapter
import app.analytics.AnalyticsLogger
import listeners.AccessTokenListener
import app.binding.HeaderItemBinding
import app.callbacks.ActivityMessageObserver
import app.prefs.SharedPrefUtil
import com.applovin.impl.N0_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.messaging.s_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pellenex.freelivetv.R
import com.pellenex.freelivetv.movies.models.FavouriteList
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.models.MovieFavourite
import com.pellenex.freelivetv.movies.models.MovieLikeDislike
import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel
import com.safedk.android.utils.Logger
import livechannel.EventObserver

class MovieDetailsActivityNew : AppCompatActivity(), AccessTokenListener {

    var isPlaying: Boolean = false
    var isLoading: Boolean = false
    var isPaused: Boolean = false
    // The last message of the details request, as the message observer keeps it.
    var sourceUrl: String? = null
    /**
     * Created in onCreate and cleared in onDestroy, so runnables posted to it do not run after the
     * screen is gone.
     */
    lateinit var adsHandler: Handler
    /**
     * Holds a ReviewManager that is read through manager; reading either one before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var prefUtil: ReviewManager
    // The review manager, as the rating listeners name it.
    val manager: ReviewManager
        get() = prefUtil
    lateinit var binding: HeaderItemBinding
    internal var extra: Any? = null
    var movie: Movie? = null
    var platform: String? = null
    var items: List<Any>? = null
    var pendingList: List<Any>? = null
    var cards: ArrayList<Any>? = null
    lateinit var relatedMoviesAdapter: RelatedMoviesAdapter
    lateinit var movieDetailsViewModel: MovieViewModel // ViewModel to manage movie data
    lateinit var relatedMoviesList: ArrayList<Movie>
    var retryCount = 0
    var fromDeeplink = false

    var shareUrl = ""
    var videoUrl = ""
    val gson = Gson()
    /**
     * One request object is reused by every vote, and submitLikeDislike overwrites the five fields
     * it sets on each call.
     */
    val likeDislikeRequest = MovieLikeDislike()
    var movieId = ""
    var posterUrl = ""
    var thumbnailUrl = ""
    var moviePlatform = ""
    var movieTitle = ""
    var itemList = ArrayList<Any>()

    // The movie's details, as MovieDetailsNewObserver fills them in.
    lateinit var movieResponseList: ArrayList<Movie>
    lateinit var movieResponse: Movie
    var movieDescription = ""
    var movieCast: List<String> = ArrayList()
    var movieDirectors: List<String> = ArrayList()
    var genres: ArrayList<String> = ArrayList()
    val moviesAdapter: RelatedMoviesAdapter
        get() = relatedMoviesAdapter

    val favouriteList: FavouriteList
        get() = favResponse

    /**
     * Called through AccessTokenListener; it attaches handler 4 to the vote response, the same
     * source that submitLikeDislike detaches before each new vote.
     */
    override fun observeMovieDetails() {
        movieDetailsViewModel.likeDislikeApiResponse.observe(this, MovieDetailsNewObserver(this, 4))
    }


    /**
     * Back presses go through the thumbnail's click handler (index 3), so changing that handler
     * also changes back navigation; super.onBackPressed is not called here.
     */
    override fun onBackPressed() {
        // Trigger a click on the thumbnailView
        binding.thumbnailView.performClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = HeaderItemBinding.inflate(layoutInflater)
        setContentView(binding.containerLayout)


        // Lazily create the shared preferences helper singleton
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        val updateComments = ArrayList<Any>()

        Log.d("XYZ_MovDet: ", "MovieDetailsActivity")


        // The rating card shows only while both flags are false; for example,
        // rating_submitted=false with remove_session_rating=true hides it. The !! on preferences
        // throws if the helper has no preferences yet.
        if (!sharedPrefUtil.preferences!!.getBoolean("rating_submitted", false) && !sharedPrefUtil.preferences!!.getBoolean("remove_session_rating", false)){
            ((binding.includeView as s_2).c as CardView).visibility = View.VISIBLE
        }else{
            if (((binding.includeView as s_2).c as CardView).visibility == View.VISIBLE) {
                ((binding.includeView as s_2).c as CardView).visibility = View.GONE
            }
        }

        ((binding.includeView as s_2).d as TextView).setOnClickListener(MovieDetailsNewClickListener(this, 0))
        ((binding.includeView as s_2).f as TextView).setOnClickListener(MovieDetailsNewClickListener(this, 2))

        adsHandler = Handler()


        // Cleared on every creation, so a stored ad refresh timeout does not carry over into this
        // screen.
        sharedPrefUtil.remove("ad_refresh_timeout")


        var nativeCard: Boolean? = null
        // Any failure here, such as a missing or malformed remote_config_ads string, is printed
        // and leaves nativeCard null.
        try {
            val remoteConfigAds = sharedPrefUtil.getString("remote_config_ads")
            val type = object : TypeToken<RemoteConfigAdsModel>() {
                
            }.type
            val ads = gson.fromJson<RemoteConfigAdsModel>(remoteConfigAds, type)
            nativeCard = ads.native_rectangle_13
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.thumbnailView.setOnClickListener(MovieDetailsNewClickListener(this, 3))


        // Initialize ViewModel
        movieDetailsViewModel = ViewModelProvider(this).get<MovieViewModel>(
            MovieViewModel::class.java
        )

        // Retrieve the movie_id from the intent
        try {
            // Each !! throws on a missing extra and jumps to the catch, so the extras after it
            // keep their empty defaults. If movie_thumbnail_url is absent, movieId and posterUrl
            // are set, but thumbnailUrl, moviePlatform and movieTitle stay "".
            movieId = intent.getStringExtra("movie_id")!!
            posterUrl = intent.getStringExtra("movie_poster_url")!!
            thumbnailUrl = intent.getStringExtra("movie_thumbnail_url")!!
            moviePlatform = intent.getStringExtra("movie_platform")!!
            movieTitle = intent.getStringExtra("movie_title")!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val intent = getIntent()
        // Defaults to false when the extra is absent.
        fromDeeplink = intent!!.getBooleanExtra("IS_FROM_DEEPLINK", false)

        // Build request options
        val options = N0_2.logRequestOptions(
            "onCreate:", movieId, logTag
        ).diskCacheStrategy(DiskCacheStrategy.NONE)
        N0_2.logError("onCreate: ", posterUrl, logTag)
        // The poster is used whenever its URL is non-empty. An empty poster URL, or an exception
        // while the load is being set up, falls back to the thumbnail URL. The options turn off
        // the disk cache, so the image is fetched again on each visit.
        try {
            if (posterUrl.length > 0) {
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
        // The platform badge needs an exact, case-sensitive match; any other value, including "",
        // shows the IMDb icon.
        when (moviePlatform) {
            "discoveryplus" -> binding.flagIcon.setImageResource(R.drawable.img_discoveryplus)
            "TubiTv" -> binding.flagIcon.setImageResource(R.drawable.tubi_tv)
            "youtube" -> binding.flagIcon.setImageResource(R.drawable.youtube)
            "mxplayer" -> binding.flagIcon.setImageResource(R.drawable.mxplayer)
            "popcornflix" -> binding.flagIcon.setImageResource(R.drawable.popcornflix)
            "xumo" -> binding.flagIcon.setImageResource(R.drawable.xumo)
            else -> binding.flagIcon.setImageResource(R.drawable.img_imdb_small)
        }
        binding.priceText.text = movieTitle

        relatedMoviesList = ArrayList()

        // Setup RecyclerView
        binding.chipList.layoutManager = GridLayoutManager(this, 2) // Change to 1 for vertical list
        relatedMoviesAdapter = RelatedMoviesAdapter(this, relatedMoviesList)
        binding.chipList.adapter = relatedMoviesAdapter


        // This login data goes only to the errorMessage7 observer, index 11, below.
        var loginData = LoginData()
        loginData.password = "PASSWORD_PLACEHOLDER"
        loginData.username = "sample_user"


        // Setup the bottom layout listener
        setupBottomLayoutListener()

        // Each listener gets this activity and an index. Giving two views the same index gives
        // them the same tap handling, as the back press does with index 3.
        binding.discountText.setOnClickListener(MovieDetailsNewClickListener(this, 4))


        // Setup top layout listener
        setupTopLayoutListener()

        binding.oldPriceText.setOnClickListener(MovieDetailsNewClickListener(this, 5))

        // Set up observers
        movieDetailsViewModel.errorMessage7.observe(
            this,
            ActivityMessageObserver(this, loginData, 11)
        )
        // Fetch movie details
        movieDetailsViewModel.fetchMovieDetails(movieId.toString())
        // The fetch starts before these observers attach. LiveData keeps its latest value and
        // delivers it once the activity is started, so a response that arrives first is not lost.
        movieDetailsViewModel.movieApiResponse.observe(this, MovieDetailsNewObserver(this, 1))
        movieDetailsViewModel.movieDetailsResponse.observe(this, MovieDetailsNewObserver(this, 2))

        binding.lockIcon.setOnClickListener(MovieDetailsNewClickListener(this, 6))
        binding.starIcon.setOnClickListener(MovieDetailsNewClickListener(this, 7))
        movieDetailsViewModel.favourites.observe(this, MovieDetailsNewObserver(this, 3))
        movieDetailsViewModel.embedVideoResponse.observe(this, MovieDetailsNewObserver(this, 5))
        // Event messages and favourite-save results use EventObserver with indices 3 and 4, and
        // they get no reference to this activity.
        movieDetailsViewModel.eventMessage.observe(this, EventObserver(3))
        movieDetailsViewModel.loginResult.observe(this, MovieDetailsNewObserver(this, 8))
        binding.moreLayout.setOnClickListener(MovieDetailsNewClickListener(this, 9))
        movieDetailsViewModel.movieFavouriteSaver.observe(this, EventObserver(4))
        movieDetailsViewModel.favouriteMovies.observe(this, MovieDetailsNewObserver(this, 9))
        binding.tagLayout.setOnClickListener(MovieDetailsNewClickListener(this, 10))
        binding.actionsLayout.setOnClickListener(MovieDetailsNewClickListener(this, 11))
        binding.chipLayout.setOnClickListener(MovieDetailsNewClickListener(this, 1))
        movieDetailsViewModel.errorTypes.observe(this, MovieDetailsNewObserver(this, 0))
    }


    /**
     * The listener runs on every layout pass of titleText for as long as it stays registered;
     * nothing here removes it.
     */
    fun setupTopLayoutListener() {
        binding.titleText.viewTreeObserver.addOnGlobalLayoutListener(
            MovieDetailsNewEllipsisLayoutListener(this, 0)
        )
    }

    /**
     * Works the same way for subtitleText, using ellipsis listener index 1.
     */
    fun setupBottomLayoutListener() {
        binding.subtitleText.viewTreeObserver.addOnGlobalLayoutListener(
            MovieDetailsNewEllipsisLayoutListener(this, 1)
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message on the handler, not only those
        // posted with a given token.
        adsHandler.removeCallbacksAndMessages(null)
    }


    /**
     * Opens shareUrl in a Chrome Custom Tab with a black toolbar, the page title, and fade
     * animations on entry and exit. If Chrome is not installed the launch throws, the exception is
     * printed and nothing opens; no other browser is tried.
     */
    fun openInChrome() {
        val builder =
            CustomTabsIntent.Builder()
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.color_000000))
        builder.setShowTitle(true) // Set to show the title
        builder.setStartAnimations(this, android.R.anim.fade_in, android.R.anim.fade_out)
        builder.setExitAnimations(this, android.R.anim.fade_in, android.R.anim.fade_out)

        val customTabsIntent = builder.build()
        try {
            customTabsIntent.intent.setPackage("com.android.chrome") // Specify Chrome as the browser
            safedk_CustomTabsIntent_launchUrl_46a735ad316dd66561bc1347435a4f91(
                customTabsIntent,
                this,
                Uri.parse(shareUrl)
            )
        } catch (e: Exception) { // Handle the case where Chrome is not installed
            e.printStackTrace()
        }
    }

    /**
     * Fills the shared request with the stored user id and app version, this movie's id, and fixed
     * package and platform values, then posts it through the view model together with this
     * activity.
     */
    fun submitLikeDislike(isLike: Boolean) {
        // The previous tap's source is no longer observed, so it neither sends its vote again when
        // the screen restarts nor handles later responses. Before the first tap there is none.
        try { movieDetailsViewModel.likeDislikeApiResponse.removeObservers(this) } catch (e: UninitializedPropertyAccessException) {}
        // Both branches set the same fields; only the view-model method they call differs.
        if (isLike) {
            likeDislikeRequest.userId = sharedPrefUtil.getString("USER_ID")
            likeDislikeRequest.appVersion = sharedPrefUtil.getString("APPVERSION")
            likeDislikeRequest.keyId = movieId
            likeDislikeRequest.packageId = "livetv.movies.freemovies.watchtv.tvshows"
            likeDislikeRequest.osPlatform = "android"
            Log.d("1200__", likeDislikeRequest.toString())
            movieDetailsViewModel.postDislike(
                likeDislikeRequest, this!!
            )
        } else {
            likeDislikeRequest.userId = sharedPrefUtil.getString("USER_ID")
            likeDislikeRequest.appVersion = sharedPrefUtil.getString("APPVERSION")
            likeDislikeRequest.keyId = movieId
            likeDislikeRequest.packageId = "livetv.movies.freemovies.watchtv.tvshows"
            likeDislikeRequest.osPlatform = "android"

            Log.d("1200__1", likeDislikeRequest.toString())
            movieDetailsViewModel.postLike(
                likeDislikeRequest, this!!
            )
        }
    }

    /**
     * Gives the setter the JVM name setIsVisible. Otherwise Kotlin would name it setVisible, which
     * collides with Activity.setVisible(boolean).
     */
    @set:JvmName("setIsVisible")
    var isVisible = true
    var isAutoPlay = true
    var selectedTab = 0
    var pageNumber = 0
    lateinit var favResponse: FavouriteList
    var isRatingPending = false
    val favouriteRequest = MovieFavourite()
    val logTag = "MovieDetActNew"


    /**
     * Logs a fixed description of the launch through Logger, then launches the tab. A null uri
     * returns after the log without opening anything.
     */
    fun safedk_CustomTabsIntent_launchUrl_46a735ad316dd66561bc1347435a4f91(
        customTabsIntent: CustomTabsIntent, context: Context, uri: Uri?
    ) {
        Logger.d(
            "SafeDK-Special|" +
                    "SafeDK: " +
                    "Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V"
        )
        if (uri == null) {
            return
        }
        customTabsIntent.launchUrl(context, uri)
    }

    companion object {
        private val counter = 0

        /**
         * Logs a "Rating" analytics event. Its bundle starts from AppUtils.createBundle(category,
         * label) and adds the rating as text; for example, 4.5f becomes "4.5".
         */
        @JvmStatic
        fun logRatingEvent(category: String, label: String, rating: Float) {
            val bundle = AppUtils.createBundle(category, label)
            bundle.putString("ratingPopupRated", rating.toString())
            AnalyticsLogger.logEvent("Rating", true, bundle)
        }
    }

    /**
     * Assigned in onCreate from the shared singleton; any use before onCreate, such as
     * submitLikeDislike, throws.
     */
    lateinit var sharedPrefUtil: SharedPrefUtil


    // Getter calls as their callers write them.
    @JvmName("favouriteListRef")
    fun getFavouriteList() = favouriteList
}
