/*
 * Drives the home screen's vertical list, turning each OttHomeItem into one row whose kind
 * getItemViewType picks from the item's fields. onCreateViewHolder inflates that kind's layout and
 * holder, and onBindViewHolder works out the kind again and wires the row: banner pager, native
 * ad, rating, search, login or a horizontal list. State is shared across these calls.
 * sharedPrefUtil is set on each holder creation and read by ad loading. selectedPosition is
 * written when the rating row's type is asked for and read by removeSelectedItem. Each banner item
 * keeps its pager page, saved in onViewRecycled and restored on the next bind.
 */
package app.movies.adapters

import ads.NativeAdLoaders
import com.google.android.play.core.review.ReviewManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.ott.Banner
import com.pellenex.freelivetv.movies.models.ott.OttHomeItem
import app.adapters.AppUtils
import app.adapters.BannerPagerAdapter
import app.adapters.NativeAdLoadListener
import app.home.adapter.SearchClickHandler
import app.analytics.AnalyticsLogger
import app.prefs.SharedPrefUtil
import app.alerts.AlerterFactory
import org.json.JSONObject

/**
 * The lifecycle is only handed to NativeAdLoaders below; the adapter keeps no other reference to
 * it.
 */
class OttHomeAdapter(
    // The Java holders (OttHomeViewHolder) read it as a field.
    @JvmField
    val activity: FragmentActivity,
    val ottHomeItems: ArrayList<OttHomeItem>,
    lifecycle: Lifecycle,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. The native-ad row uses the bare code 1 instead, so a new constant must
     * avoid 1 as well as these values.
     */
    private val ratingViewType = 100
    private val loginViewType = 101
    private val userPlatformsViewType = 102
    private val userMoviesViewType = 103
    private val userSeriesViewType = 104
    private val platformViewType = 105
    private val platformsViewType = 106
    private val popularMoviesViewType = 107
    private val popularSeriesViewType = 108
    private val bannerViewType = 109
    private val searchViewType = 110
    private val defaultViewType = 120
    /**
     * Row index of the rating item, read by removeSelectedItem. It starts at 1 and changes only
     * when getItemViewType meets an item with ratingBar set, so until that row's type has been
     * asked for, removal targets index 1.
     */
    private var selectedPosition = 1
    /**
     * Holds a ReviewManager that stays null until set from outside; reading manager before then
     * throws NullPointerException through the !! below.
     */
    var prefUtil: ReviewManager? = null

    /** The review manager of the rating row, as RatingCompleteListener reads it. */
    val manager: ReviewManager
        get() = prefUtil!!
    /**
     * Assigned in onCreateViewHolder from the SharedPrefUtil singleton. loadNativeAd reads it,
     * which works because RecyclerView creates a holder before binding one; a call to loadNativeAd
     * before any holder exists throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPrefUtil: SharedPrefUtil

    private val nativeAdLoaders = NativeAdLoaders(lifecycle)

    /**
     * Called from onBindViewHolder for native-ad rows. When the stored SHOW_ADS flag is false, the
     * container is hidden and nothing loads. A missing flag counts as true, so ads show by
     * default.
     */
    fun loadNativeAd(adViewContainer: FrameLayout) {
        val hideAds = !sharedPrefUtil.preferences!!.getBoolean("SHOW_ADS", true)
        if (hideAds) {
            adViewContainer.visibility=View.GONE
        } else {
            val nativeAdColors = sharedPrefUtil.getValue("native_ad_colors").toString()
            // Parsed only to validate the stored colours; throws on malformed JSON
            val jsonNativeAdColors = JSONObject(nativeAdColors)
            // If the parse above throws, no loader is fetched or started and the exception reaches
            // onBindViewHolder's catch. The first call for a container creates its
            // MaxNativeAdLoader, and later binds of that same container reuse it.
            val adLoader = nativeAdLoaders.getOrPut(adViewContainer) {
                MaxNativeAdLoader(activity.getString(R.string.app_lowerid_native_ads), activity)
            }
            // The listener is replaced on every load, so a reused loader reports to the one built
            // for this call.
            adLoader.setNativeAdListener(
                NativeAdLoadListener(adViewContainer, 3)
            )
            adLoader.loadAd()
        }
    }

    companion object {
        /**
         * Logs a "Rating" event. The rating is added to AppUtils.createBundle's bundle as text, so
         * 4.5f is sent as "4.5".
         */
        fun sendRatingEvent(movieId:String,
                            movieName: String,
                            rating: Float) {
            val bundle = AppUtils.createBundle(movieId, movieName)
            bundle.putString("ratingPopupRated", rating.toString())
            AnalyticsLogger.logEvent("Rating", true, bundle)
        }
    }

    /**
     * Removes and notifies only the row at selectedPosition, then asks the home activity to
     * refresh with code 3, if AlerterFactory holds one. With the default index of 1 and fewer than
     * two items, removeAt throws IndexOutOfBoundsException, and nothing here catches it.
     */
    fun removeSelectedItem() {
        ottHomeItems.removeAt(selectedPosition)
        notifyItemRemoved(selectedPosition)
        val homeActivity = AlerterFactory.homeActivity
        homeActivity?.refreshFragmentsForRating(3)
    }

    override fun getItemCount(): Int {
        return ottHomeItems.size
    }

    /**
     * Checks run in a fixed order and the first match wins. An item with both banners and
     * ratingBar becomes a banner row, and an item with nothing set gets defaultViewType. The
     * ratingBar branch also records the position, here and in AlerterFactory, each time this row's
     * type is asked for.
     */
    override fun getItemViewType(position: Int): Int {
        val ottHomeItem = ottHomeItems[position]
        return when {
            ottHomeItem.banners.isNotEmpty() -> {
                bannerViewType
            }
            ottHomeItem.nativeAdString == "MaxAd" -> {
                1
            }
            ottHomeItem.ratingBar -> {
                selectedPosition = position
                AlerterFactory.ratingPosition=position
                ratingViewType
            }
            ottHomeItem.searchTab -> {
                searchViewType
            }
            ottHomeItem.loginTab -> {
                loginViewType
            }
            ottHomeItem.userPlatforms.isNotEmpty() -> {
                userPlatformsViewType
            }
            ottHomeItem.userMovies.isNotEmpty() -> {
                userMoviesViewType
            }
            ottHomeItem.userSeries.isNotEmpty() -> {
                userSeriesViewType
            }
            ottHomeItem.platform.isNotEmpty() -> {
                platformViewType
            }
            ottHomeItem.platforms.isNotEmpty() -> {
                platformsViewType
            }
            ottHomeItem.popularMovies.isNotEmpty() -> {
                popularMoviesViewType
            }
            ottHomeItem.popularSeries.isNotEmpty() -> {
                popularSeriesViewType
            }
            else -> {
                defaultViewType
            }
        }
    }

    /**
     * The type is worked out again from the item rather than read from the holder, so binding the
     * rating row also refreshes selectedPosition. Each branch casts the holder to the class
     * onCreateViewHolder made for that type. defaultViewType has no branch, so those rows are
     * never bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val viewType = getItemViewType(position)
            if (viewType == 1) {
                val frameHolder = holder as FrameViewHolder
                val adContainer = frameHolder.frame
                loadNativeAd(adContainer)
            } else if (viewType == bannerViewType) {
                if (position < ottHomeItems.size) {
                    val pagerHolder = holder as PagerViewHolder
                    val banners = ottHomeItems[position].banners as ArrayList<Banner>
                    val currentPosition = ottHomeItems[position].currentBannerPosition
                    val homeAdapter = pagerHolder.adapter
                    // A new BannerPagerAdapter is built on every bind, from the activity of the
                    // holder's adapter (this adapter), with 0 passed through.
                    val bannerAdapter = BannerPagerAdapter(homeAdapter.activity, banners, 0)
                    val viewPager = pagerHolder.viewPager
                    viewPager.adapter = bannerAdapter
                    pagerHolder.indicator.setViewPager(viewPager)
                    // Restores the page that onViewRecycled saved on this item. It runs last, once
                    // the pager has its new adapter and the indicator is attached, so the index
                    // applies to this adapter's pages.
                    viewPager.currentItem = currentPosition
                }
            } else if (viewType == ratingViewType) {
                // The rating buttons get new listeners on each bind. A view keeps only one click
                // listener, so a recycled holder drops the listeners from its earlier row.
                val ratingHolder = holder as RatingViewHolder
                val binding = ratingHolder.binding
                val noBtn = binding.d as View
                val parentAdapter = ratingHolder.adapter
                noBtn.setOnClickListener(SearchClickHandler(7, ratingHolder, parentAdapter))
                val doneBtn = binding.f as View
                doneBtn.setOnClickListener(OttNavClickListener(parentAdapter, 6))
            } else if (viewType == searchViewType) {
                val searchHolder = holder as ThumbnailViewHolder
                val cardContainer = searchHolder.binding.searchContainer
                val parentAdapter = searchHolder.adapter
                cardContainer.setOnClickListener(OttNavClickListener(parentAdapter, 7))
            } else if (viewType == loginViewType) {
                val loginHolder = holder as TextViewHolder
                val loginButton = loginHolder.binding.loginButton
                val parentAdapter = loginHolder.adapter
                loginButton.setOnClickListener(OttNavClickListener(parentAdapter, 0))
            } else if (viewType == userPlatformsViewType) {
                // Each horizontal list row gives the recycled RecyclerView a new horizontal layout
                // manager before the holder's bind method fills it; the user and popular rows
                // below repeat these steps.
                val platformsHolder = holder as OttHomeViewHolder
                val recyclerView = platformsHolder.recyclerView
                if (position < ottHomeItems.size) {
                    val item = ottHomeItems[position]
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context,
                        LinearLayoutManager.HORIZONTAL, false)
                    platformsHolder.bindUserPlatforms(item)
                }
            } else if (viewType == userMoviesViewType) {
                val moviesHolder = holder as OttHomeViewHolder
                val recyclerView = moviesHolder.recyclerView
                if (position < ottHomeItems.size) {
                    val item = ottHomeItems[position]
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context,
                        LinearLayoutManager.HORIZONTAL, false)
                    moviesHolder.bindUserMovies(item)
                }
            } else if (viewType == userSeriesViewType) {
                val seriesHolder = holder as OttHomeViewHolder
                val recyclerView = seriesHolder.recyclerView
                if (position < ottHomeItems.size) {
                    val item = ottHomeItems[position]
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                    seriesHolder.bindUserSeries(item)
                }
            } else if (viewType == platformViewType) {
                val platformHolder = holder as OttHomeViewHolder
                val recyclerView = platformHolder.recyclerView
                if (position < ottHomeItems.size) {
                    val item = ottHomeItems[position]
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                    platformHolder.bindPlatform(item)
                }
            } else if (viewType == platformsViewType) {
                // Unlike the other list rows, the platforms row is filled here: an
                // OttPlatformAdapter over item.platforms, the horizontal_scroll title, and the
                // group view hidden.
                val platformsHolder = holder as OttHomeViewHolder
                val recyclerView = platformsHolder.recyclerView
                if (position < ottHomeItems.size) {
                    val item = ottHomeItems[position]
                    val parentAdapter = platformsHolder.adapter
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                    val platformAdapter = OttPlatformAdapter(parentAdapter.activity, item.platforms)
                    recyclerView.adapter = platformAdapter
                    val binding = platformsHolder.binding
                    binding.titleText.text = parentAdapter.activity.getString(R.string.horizontal_scroll)
                    val searchLayout = binding.group
                    searchLayout.visibility = View.GONE
                }
            } else if (viewType == popularMoviesViewType) {
                val moviesHolder = holder as OttHomeViewHolder
                val recyclerView = moviesHolder.recyclerView
                if (position < ottHomeItems.size) {
                    val item = ottHomeItems[position]
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                    moviesHolder.bindPopularMovies(item)
                }
            } else if (viewType == popularSeriesViewType) {
                val seriesHolder = holder as OttHomeViewHolder
                val recyclerView = seriesHolder.recyclerView
                if (position < ottHomeItems.size) {
                    val item = ottHomeItems[position]
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                    seriesHolder.bindPopularSeries(item)
                }
            }
        }
        catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Creates the SharedPrefUtil singleton on first use with a null check, a lock on the class and
     * a second check inside the lock. The field is then set again on every holder creation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        // The seven list types share one layout and OttHomeViewHolder and differ only in how
        // onBindViewHolder fills them. FrameViewHolder and EmptyViewHolder are built without a
        // reference to this adapter.
        return when(viewType){
            1 -> {
                val v = AppUtils.inflateView(parent, R.layout.layout_frame_ad, parent, false)
                FrameViewHolder(v)
            }
            loginViewType ->{
                val v = AppUtils.inflateView(parent, R.layout.layout_user_login, parent, false)
                TextViewHolder(this, v)
            }
            ratingViewType ->{
                val v = AppUtils.inflateView(parent, R.layout.layout_rating_with_icon, parent, false)
                RatingViewHolder(this, v)
            }
            searchViewType ->{
                val v = AppUtils.inflateView(parent, R.layout.layout_search_bar_new, parent, false)
                ThumbnailViewHolder(this, v)
            }
            bannerViewType ->{
                val v = AppUtils.inflateView(parent, R.layout.layout_home_pager, parent, false)
                PagerViewHolder(this, v)
            }
            userPlatformsViewType ->{
                val v = AppUtils.inflateView(parent, R.layout.layout_user_ott_mov_ser, parent, false)
                OttHomeViewHolder(this, v)
            }
            userMoviesViewType ->{
                val v = AppUtils.inflateView(parent, R.layout.layout_user_ott_mov_ser, parent, false)
                OttHomeViewHolder(this, v)
            }
            userSeriesViewType ->{
                val v = AppUtils.inflateView(parent, R.layout.layout_user_ott_mov_ser, parent, false)
                OttHomeViewHolder(this, v)
            }
            platformViewType ->{
                val v = AppUtils.inflateView(parent, R.layout.layout_user_ott_mov_ser, parent, false)
                OttHomeViewHolder(this, v)
            }
            platformsViewType ->{
                val v = AppUtils.inflateView(parent, R.layout.layout_user_ott_mov_ser, parent, false)
                OttHomeViewHolder(this, v)
            }
            popularMoviesViewType ->{
                val v = AppUtils.inflateView(parent, R.layout.layout_user_ott_mov_ser, parent, false)
                OttHomeViewHolder(this, v)
            }
            popularSeriesViewType ->{
                val v = AppUtils.inflateView(parent, R.layout.layout_user_ott_mov_ser, parent, false)
                OttHomeViewHolder(this, v)
            }
            else ->{
                val v = AppUtils.inflateView(parent, R.layout.layout_item_gc, parent, false)
                EmptyViewHolder(v)
            }
        }
    }

    /**
     * Only pager rows save anything here. If a banner row leaves the screen while on page 2, its
     * item stores 2, and the next bind opens the pager on page 2.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is PagerViewHolder) {
            // The page is saved on the row's own item, which onBindViewHolder reads it from.
            val position = holder.adapterPosition
            // adapterPosition is -1 once the row's item has left the adapter; that fails this
            // range check, so no item takes the page.
            if (position in ottHomeItems.indices) {
                ottHomeItems[position].currentBannerPosition = holder.viewPager.currentItem
            }
        }
    }
}

// The search row (ThumbnailViewHolder: the search bar and the row) and the login row
// (TextViewHolder: its one button) read under the names onBindViewHolder uses.
private val com.google.android.exoplayer2.T_2.searchContainer: View get() = b as View
private val app.binding.SingleTextBinding.loginButton: android.widget.TextView get() = label
