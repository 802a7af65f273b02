/*
 * Builds a favourites screen: onCreate inflates the layout, confirms that each required child view
 * exists, wraps them in a FavouritesBinding, then wires up the view model, the click handlers and
 * an optional banner ad. Updates from MainViewModel reach the screen through observers registered
 * in onCreate. Taps on the back button and the four tabs go to FavouritesClickListener instances,
 * each holding this activity and a different integer. The first tab is clicked from code once its
 * listener is set, so that tab's handler runs during startup. onDestroy releases the ad view made
 * in onCreate, and convertMovies turns moviesdata into CachedPost records.
 */
package com.pellenex.freelivetv.movies.ui.favourites

import bindings.FavouritesBinding
import app.callbacks.ActivityMessageObserver
import app.favourites.viewmodel.FavouriteAdListener
import app.favourites.viewmodel.FavouritesClickListener
import app.favourites.viewmodel.FavouritesObserver
import app.favourites.viewmodel.MainViewModel
import app.adapters.PlatformLogoAdapter
import app.prefs.SharedPrefUtil
import app.entities.CachedPost
import storage.DatabaseProvider
import listeners.AccessTokenListener
import kotlin.jvm.internal.Ref

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.applovin.mediation.ads.MaxAdView
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.FavouriteList
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.models.Posts
import com.pellenex.freelivetv.movies.models.Publisher
import com.pellenex.freelivetv.movies.models.Series
import com.pellenex.freelivetv.movies.models.TokenResponse

/**
 * The AccessTokenListener callback does no work on this screen. Most state lives in lateinit
 * fields, so reading one before it is assigned throws UninitializedPropertyAccessException.
 */
class FavouritesActivity : AppCompatActivity(), AccessTokenListener {
    val TAG: String = "FavouritesActivity"

    /**
     * Obtained through ViewModelProvider in onCreate, so the same instance outlives configuration
     * changes such as rotation while this activity's ViewModelStore exists.
     */
    lateinit var favouritesViewModel: MainViewModel
    lateinit var fabsAdapter: PlatformLogoAdapter
    lateinit var list: ArrayList<CachedPost>
    lateinit var sharedPrefUtil: SharedPrefUtil
    lateinit var tokenResponse: TokenResponse
    lateinit var favResponse: FavouriteList
    /**
     * onCreate sets this to an empty list, and convertMovies reads it, so it must be filled before
     * that call for any records to come out.
     */
    lateinit var moviesdata: ArrayList<Movie>
    lateinit var seriesdata: ArrayList<Series>
    lateinit var postsdata: ArrayList<Posts>
    lateinit var pubdata: ArrayList<Publisher>
    private lateinit var movieList: ArrayList<Any>
    private lateinit var tagList: ArrayList<Any>
    private lateinit var actorList: ArrayList<Any>
    var searchQuery: String = ""
    var adsShown: Boolean = false

    /**
     * Nullable because it is created only when ads are enabled; onDestroy destroys it and clears
     * the reference.
     */
    private var adView: MaxAdView? = null
    lateinit var binding: FavouritesBinding
    val cacheFileName = "fav_frag_cache.json"
    val gson = Gson()

    override fun onAccessTokenReceived() {
        // Nothing to do on this screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false, so nothing is attached yet. The root is
        // later cast to RelativeLayout, which throws ClassCastException if the layout's root is
        // another type.
        val view = layoutInflater.inflate(2131558443, null, false)
        // Every required view is looked up in turn; the id of the first missing one is reported
        var missingId = 2131362094
        // Each lookup is nested inside the previous success, so the binding is reached only when
        // every lookup returns a view. The first null falls straight through to the throw at the
        // end of the method.
        val backButton = ViewBindings.findChildViewById<ImageView>(view, 2131362094)
        if (backButton != null) {
            missingId = 2131362103
            val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, 2131362103)
            if (adContainer != null) {
                missingId = 2131362196
                val tabOne = ViewBindings.findChildViewById<LinearLayout>(view, 2131362196)
                if (tabOne != null) {
                    missingId = 2131362383
                    val header = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362383)
                    if (header != null) {
                        missingId = 2131362384
                        // This view, the NestedScrollView and the later RelativeLayout must exist,
                        // but they are only checked and are not passed into the binding.
                        if (ViewBindings.findChildViewById<TextView>(view, 2131362384) != null) {
                            missingId = 2131362477
                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362477)
                            if (recyclerView != null) {
                                missingId = 2131362974
                                val content = ViewBindings.findChildViewById<LinearLayout>(view, 2131362974)
                                if (content != null) {
                                    missingId = 2131363063
                                    if (ViewBindings.findChildViewById<NestedScrollView>(view, 2131363063) != null) {
                                        missingId = 2131363285
                                        val tabTwo = ViewBindings.findChildViewById<LinearLayout>(view, 2131363285)
                                        if (tabTwo != null) {
                                            missingId = 2131363493
                                            val tabThree = ViewBindings.findChildViewById<LinearLayout>(view, 2131363493)
                                            if (tabThree != null) {
                                                missingId = 2131363500
                                                val tabFour = ViewBindings.findChildViewById<LinearLayout>(view, 2131363500)
                                                if (tabFour != null) {
                                                    missingId = 2131363710
                                                    if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131363710) != null) {
                                                        missingId = 2131363837
                                                        val divider = ViewBindings.findChildViewById<View>(view, 2131363837)
                                                        if (divider != null) {
                                                            // The cast assumes the inflated root is a
                                                            // RelativeLayout, the type the binding's first
                                                            // argument takes.
                                                            val root = view as RelativeLayout
                                                            // Built only after all lookups succeeded, so none of
                                                            // the views handed to it is null.
                                                            binding = FavouritesBinding(
                                                                root, backButton, adContainer, tabOne, header,
                                                                recyclerView, content, tabTwo, tabThree, tabFour, divider
                                                            )
                                                            // Shows the inflated root, so any change made
                                                            // through the binding's fields appears on screen.
                                                            setContentView(root)
                                                            // Double-checked creation: the outer test skips
                                                            // locking once the shared instance exists, and the
                                                            // inner test under the class lock stops two threads
                                                            // from each creating one.
                                                            if (SharedPrefUtil.instance == null) {
                                                                synchronized(SharedPrefUtil::class.java) {
                                                                    if (SharedPrefUtil.instance == null) {
                                                                        SharedPrefUtil.instance = SharedPrefUtil()
                                                                    }
                                                                }
                                                            }
                                                            // Whether it was created here or earlier, the one
                                                            // shared SharedPrefUtil instance is kept in the
                                                            // field for the preference read below.
                                                            sharedPrefUtil = SharedPrefUtil.instance!!
                                                            moviesdata = ArrayList<Movie>()
                                                            movieList = ArrayList<Any>()
                                                            tagList = ArrayList<Any>()
                                                            actorList = ArrayList<Any>()
                                                            favouritesViewModel = ViewModelProvider(this).get(
                                                                MainViewModel::class.java
                                                            )

                                                            // Ref.ObjectRef is a mutable holder, so the observer
                                                            // receives a reference whose element can be read or
                                                            // replaced later, not a fixed LoginData value.
                                                            val loginData = Ref.ObjectRef<LoginData>()
                                                            loginData.element = LoginData()
                                                            loginData.element.password = "PASSWORD_PLACEHOLDER"
                                                            loginData.element.username = "sample_user"
                                                            // Each observe call is tied to this activity's
                                                            // lifecycle, so values are delivered only while it
                                                            // is at least started, and the observers are removed
                                                            // when it is destroyed. Each FavouritesObserver gets
                                                            // a different integer for its LiveData.
                                                            favouritesViewModel.selection.observe(this, FavouritesObserver(this, 0))
                                                            favouritesViewModel.items.observe(this, ActivityMessageObserver(this, loginData, 8))
                                                            favouritesViewModel.loadingState.observe(this, FavouritesObserver(this, 1))
                                                            favouritesViewModel.errorMessage3.observe(this, FavouritesObserver(this, 2))
                                                            favouritesViewModel.errorTypes.observe(this, FavouritesObserver(this, 3))

                                                            (binding.backButton as ImageView).setOnClickListener(FavouritesClickListener(this, 1))

                                                            // The returned instance is not kept. The !! only
                                                            // makes onCreate throw NullPointerException if
                                                            // getInstance returns null.
                                                            DatabaseProvider.getInstance(this)!!

                                                            // Tabs one to four get listeners built with the
                                                            // integers 2 to 5, and the back button above uses 1.
                                                            binding.firstTab.setOnClickListener(FavouritesClickListener(this, 2))
                                                            binding.secondTab.setOnClickListener(FavouritesClickListener(this, 3))
                                                            binding.thirdTab.setOnClickListener(FavouritesClickListener(this, 4))

                                                            binding.fourthTab.setOnClickListener(FavouritesClickListener(this, 5))

                                                            // Runs the first tab's listener at once. It must
                                                            // come after the setOnClickListener calls above, or
                                                            // the click would reach no handler.
                                                            binding.firstTab.performClick()
                                                            val pref = sharedPrefUtil.sharedPreferences!!
                                                            // The default of true means ads are shown when
                                                            // SHOW_ADS has never been written. Only a stored
                                                            // false hides them.
                                                            val show_ads = pref.getBoolean("SHOW_ADS", true)
                                                            if (show_ads) {
                                                                // The ad unit id comes from a string resource, and
                                                                // the view is bound to this activity as its context.
                                                                adView = MaxAdView(
                                                                    getString(R.string.applovin_native_banner_id),
                                                                    this
                                                                )
                                                                // The listener is attached before loadAd so that it
                                                                // receives the load callbacks.
                                                                adView!!.setListener(FavouriteAdListener(this))

                                                                // getDimensionPixelSize converts the dimension
                                                                // resource to whole pixels for the container's
                                                                // layout params.
                                                                val adHeight = resources.getDimensionPixelSize(R.dimen.banner_ad_height)
                                                                adView?.setLayoutParams(
                                                                    FrameLayout.LayoutParams(
                                                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                                                        adHeight
                                                                    )
                                                                )
                                                                binding.adContainer.addView(adView)

                                                                adView?.loadAd()
                                                            } else {
                                                                // GONE also removes the container from layout, so it
                                                                // takes up no space when ads are off.
                                                                binding.adContainer.visibility = View.GONE
                                                            }
                                                            // Returning here keeps the successful path from
                                                            // reaching the missing-view throw below.
                                                            return
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId still holds that lookup's id, so the
        // message ends with its full resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        // The ad view is destroyed before super.onDestroy, and the field is cleared so later ?.
        // calls skip it.
        adView?.destroy()
        adView = null
        super.onDestroy()
    }

    /**
     * Builds a new list on every call, with one CachedPost per movie in the same order, each
     * marked with type 1. An empty moviesdata gives an empty list.
     */
    fun convertMovies(): ArrayList<CachedPost> {
        val cachedPosts = ArrayList<CachedPost>()
        for (movie in moviesdata) {
            val cachedPost = CachedPost()
            cachedPost.id = movie.movie_id
            cachedPost.title = movie.title
            cachedPost.description = movie.description
            cachedPost.url = movie.movie_url
            cachedPost.duration = movie.duration
            cachedPost.platform = movie.platform
            cachedPost.thumbnail = movie.largeThumbnail
            cachedPost.posterUrl = movie.posterUrl
            // The list fields are stored as single comma-joined strings: tags ["drama", "crime"]
            // become "drama,crime", and an empty list becomes an empty string.
            cachedPost.tags = movie.tags.joinToString(",")
            cachedPost.actors = movie.actors.joinToString(",")
            cachedPost.directors = movie.directors.joinToString(",")
            cachedPost.type = 1
            cachedPosts.add(cachedPost)
        }
        return cachedPosts
    }

}
