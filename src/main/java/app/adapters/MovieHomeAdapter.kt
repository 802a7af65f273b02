/*
 * Builds the movie home screen from DynamicMovieResponseItem rows, and getItemViewType sorts each
 * row into one of several kinds: a native ad, a rating prompt, a banner pager, or a horizontal
 * genre or popular row. onCreateViewHolder picks the layout and holder for each type and fetches
 * the shared SharedPrefUtil, which loadNativeAd needs later. getItemViewType also records where
 * the rating row sits, and removeRatingItem removes the item at that recorded index. Banner rows
 * save their current page into their item through onViewRecycled.
 */
package app.adapters

import ads.NativeAdLoaders
import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import app.alerts.AlerterFactory
import app.analytics.AnalyticsLogger
import app.login.BannerPagerAdapter
import app.prefs.SharedPrefUtil
import com.google.android.play.core.review.ReviewManager

import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.newmoviserresponse.DynamicMovieResponseItem
import com.pellenex.freelivetv.movies.models.newmoviserresponse.MoviesModel

import org.json.JSONObject

class MovieHomeAdapter(
    val context: FragmentActivity,
    var items: ArrayList<DynamicMovieResponseItem>,
    lifecycle: Lifecycle
) : RecyclerView.Adapter<ViewHolder>() {

    private val TAG = "MovHomeParentAdap"

    private val VIEW_TYPE_Genres = 3
    private val VIEW_TYPE_Rating = 4
    /**
     * Index of the rating row. getItemViewType rewrites it whenever it meets the ratingBar item;
     * until then it stays at 1.
     */
    private var ratingPosition = 1
    /**
     * Must be assigned before the manager getter below is read, since that getter uses !!.
     */
    var prefUtil: ReviewManager? = null

    /**
     * Assigned in onCreateViewHolder, so loadNativeAd and prefs fail with an
     * uninitialized-property error if they are called before any holder exists.
     */
    lateinit var sharedPrefUtil: SharedPrefUtil

    /**
     * Keeps one MaxNativeAdLoader per ad container, created on demand through getOrPut; it
     * receives the lifecycle given to the constructor.
     */
    private val nativeAdLoaders = NativeAdLoaders(lifecycle)

    @SuppressLint("NotifyDataSetChanged")
    fun loadNativeAd(nativeAdContainer: FrameLayout){
        // SHOW_ADS defaults to true, so ads load unless the pref was set to false; in that case
        // the container is hidden instead.
        val showAds = sharedPrefUtil.sharedPreferences!!.getBoolean("SHOW_ADS", true)
        if (showAds) {
            val nativeAdLayoutColors = JSONObject(sharedPrefUtil.getStringValue("native_ad_colors").toString())
            // Rebinding the same ad container reuses its existing loader and starts a new load on
            // it, rather than creating another loader.
            val nativeAdLoader = nativeAdLoaders.getOrPut(nativeAdContainer) {
                MaxNativeAdLoader(context.getString(
                    R.string.max_native_ad_unit_id), context)
            }
            nativeAdLoader.setNativeAdListener(
                NativeAdLoadListener(
                    nativeAdContainer,
                    1
                )
            )
            nativeAdLoader.loadAd()
        } else {
            nativeAdContainer.visibility = View.GONE
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    fun removeRatingItem() {
        // Relies on ratingPosition from the last getItemViewType call that met the rating item; if
        // no such call has happened, it removes index 1.
        items.removeAt(ratingPosition)
        notifyItemRemoved(ratingPosition)
        AlerterFactory.homeActivity?.refreshFragmentsForRating(1)
    }

    override fun getItemCount(): Int {
        Log.d(TAG, "getItemCount: size of data " + items.size)
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The ad check comes first, so an ad item is never treated as a rating, banner or genre
        // row. After that, ratingBar wins over banners, and banners win over genres.
        return if (item.nativeAdString == "MaxAd") {
            1
        } else if (item.ratingBar) {
            ratingPosition = position
            AlerterFactory.ratingPosition = position
            VIEW_TYPE_Rating
        } else when {
            item.movieBanners.isNotEmpty() -> {
                2
            }
            item.genreNameList.isNotEmpty() -> {
                VIEW_TYPE_Genres
            }
            else -> {
                // Type 15 and the genre type both get a GenreRowViewHolder. onBindViewHolder then
                // calls bindGenres for the genre type and bindPopular for anything else.
                15
            }
        }
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       // Any failure while binding, such as a holder of the wrong class, is printed and leaves the
       // row as it was.
       try {
        val viewType = getItemViewType(position)
           if (viewType == 1) {
               loadNativeAd((holder as MovieAdViewHolder).adContainer)
           } else {
               when (viewType) {
                   2 -> {
                       holder as MovieBannerViewHolder
                       // Banner data comes from the bound position's own item.
                       val movieBanners = items!![position].movieBanners as ArrayList<MoviesModel>
                       // Restores the page that onViewRecycled saved, so a banner scrolled away
                       // and back keeps its page.
                       val currentBannerPosition = items!![position].currentBannerPosition
                       val bannerAdapter = BannerPagerAdapter(holder.adapter.context, movieBanners)
                       val viewPager = holder.viewPager
                       viewPager.adapter = bannerAdapter
                       holder.indicator.setViewPager(viewPager)
                       viewPager.currentItem = currentBannerPosition
                   }

                   VIEW_TYPE_Rating -> {
                       holder as MoviesRatingHolder
                       val binding = holder.binding
                       val homeAdapter = holder.adapter
                       (binding.d as TextView).setOnClickListener(ItemClickListener(11, holder, homeAdapter))
                       (binding.f as TextView).setOnClickListener(MovieHomeClickListener(homeAdapter, 1))
                   }

                   VIEW_TYPE_Genres -> {
                       holder as GenreRowViewHolder
                       val genreRecyclerView = holder.recyclerView
                       if (position >= items!!.size) {
                           return
                       }
                       val genreDataItem = items!![position]

                       genreRecyclerView.layoutManager = LinearLayoutManager(genreRecyclerView.context, RecyclerView.HORIZONTAL, false)

                       holder.bindGenres(genreDataItem)
                   }

                   else -> {
                       holder as GenreRowViewHolder
                       val genreRecyclerView = holder.recyclerView
                       if (position >= items!!.size) {
                           return
                       }
                       val item = items!![position]
                       genreRecyclerView.layoutManager = LinearLayoutManager(genreRecyclerView.context, RecyclerView.HORIZONTAL, false)

                       holder.bindPopular(item)
                   }
               }
           }
       }catch (e:Exception){
           e.printStackTrace()
       }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Creates the shared SharedPrefUtil with a double check under a lock; every call then
        // stores that instance in sharedPrefUtil.
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!

        return when (viewType) {
            1 -> {
                val view = AppUtils.inflateView(parent, R.layout.native_small_ad, parent, false)!!
                MovieAdViewHolder(view)
            }
            VIEW_TYPE_Rating -> {
                val rateView = AppUtils.inflateView(parent, R.layout.movies_ratings_layout, parent, false)!!
                MoviesRatingHolder(this, rateView)
            }

            2 -> {
                val bannerView = AppUtils.inflateView(parent, R.layout.movies_banner_layout, parent, false)!!
                MovieBannerViewHolder(this, bannerView)
            }
            else -> {
                val rowView = AppUtils.inflateView(parent, R.layout.movie_genre_row_layout, parent, false)!!
                GenreRowViewHolder(this, rowView)
            }
        }
    }



    /**
     * Saves the visible banner page into the holder's own item before the holder is reused.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        if (holder is MovieBannerViewHolder) {
            // adapterPosition can be NO_POSITION once the item is gone, so the range check skips
            // saving for rows no longer in items.
            val position = holder.adapterPosition
            if (position in items.indices) {
                items[position].currentBannerPosition = holder.viewPager.currentItem
            }
        }
    }

    // The names RatingCompleteListener uses for this adapter as its RatingPopup: the activity,
    // the review manager kept in prefUtil, the prefs, and closing the rating row.
    val activity: FragmentActivity
        get() = context
    val manager: ReviewManager
        get() = prefUtil!!
    val prefs: SharedPrefUtil
        get() = sharedPrefUtil

    /**
     * Closing the rating popup removes the rating row and asks the home activity, if one is set,
     * to refresh its fragments for rating.
     */
    fun close() = removeRatingItem()

    companion object {
        @JvmStatic
        fun logRatingEvent(packageName: String, versionName: String, rating: Float) =
            logRating(packageName, versionName, rating)

        @JvmStatic
        fun logRating(packageName: String, versionName: String, rating: Float) {
            // Starts from the bundle that AppUtils builds from the package and version names, adds
            // the rating as text (for example 4.5f is stored as "4.5"), then logs it as the Rating
            // event.
            val bundle = AppUtils.createBundle(packageName, versionName)
            bundle.putString("ratingPopupRated", rating.toString())
            AnalyticsLogger.logEvent("Rating", true, bundle)
        }
    }
}
