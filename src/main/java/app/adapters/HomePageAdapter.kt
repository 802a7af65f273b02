/*
 * Builds the home screen as a vertical list where each HomieItem row becomes a banner pager, a
 * horizontal content carousel, a rating card, a news post, a native ad slot or a fallback view.
 * getItemViewType picks a row's type by testing its fields in a fixed priority order,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the row's data to
 * that holder. The shared items list and selectedPosition tie the rating card to
 * removeSelectedItem, since classifying the rating row records its index. prefUtil is only
 * assigned in onCreateViewHolder, so loadNativeAd depends on a holder having been created first,
 * which binding always follows. Banner pages are saved into their row when the holder is recycled
 * and restored on the next bind.
 */
package app.adapters

import ads.NativeAdLoaders
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.AlerterFactory
import app.analytics.AnalyticsLogger
import app.login.BannerPagerAdapter
import app.prefs.SharedPrefUtil
import app.movies.adapters.EmptyViewHolder
import com.google.android.play.core.review.ReviewManager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.Posts
import com.pellenex.freelivetv.movies.models.Publisher
import com.pellenex.freelivetv.movies.models.game.gamesScreen.ParticularGameStream
import com.pellenex.freelivetv.movies.models.homie.HomieItem
import com.pellenex.freelivetv.movies.models.livechannelmodel.LiveChannel
import com.pellenex.freelivetv.movies.models.music.MusicCategory
import com.pellenex.freelivetv.movies.models.music.Playlists
import com.pellenex.freelivetv.movies.models.newmoviserresponse.SeriesModel
import com.pellenex.freelivetv.movies.models.ottuserspecific.OttMovSeriesItem
import com.pellenex.freelivetv.movies.models.ottuserspecific.UserPlatform
import com.pellenex.freelivetv.movies.models.specialevent.SpecialEventItem
import com.pellenex.freelivetv.movies.ui.HomeActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * The holders receive this adapter and reach back to it, for example for the activity used by the
 * banner pager, while the lifecycle is passed straight on to the ad loader store.
 */
class HomePageAdapter(
    val activity: FragmentActivity,
    val items: ArrayList<HomieItem>,
    val homeActivity: HomeActivity,
    lifecycle: Lifecycle
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val logTag = "HomePageParentAdapter"
    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder, so any new code must be added in all three places. The banner row uses the
     * literal 0, which none of these constants share.
     */
    val specialEventType = 15
    val moviesType = 1
    val seriesType = 2
    val publishersType = 5
    val liveChannelsType = 6
    val latestNewsType = 7
    val musicPlaylistsType = 4
    val musicCategoriesType = 3
    val gamesType = 10
    val ratingBarType = 12
    val cricketCardType = 14
    val ottType = 11
    val instaTabType = 13
    val maxAdType = 8
    val ottPlatformsType = 9
    val ottSpecialType = 16
    val freeSpecialType = 17
    val gameSpecialType = 18
    /**
     * Index of the row that removeSelectedItem deletes. It starts at 1 and only changes when
     * getItemViewType classifies a rating row.
     */
    var selectedPosition = 1
    /**
     * Assigned on every onCreateViewHolder call, so reading it before any holder exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefUtil: SharedPrefUtil
    lateinit var prefUtilCache: ReviewManager

    /**
     * Keeps one MaxNativeAdLoader per ad frame, looked up by the frame in loadNativeAd, so
     * rebinding the same frame reuses its loader.
     */
    private val nativeAdLoaders = NativeAdLoaders(lifecycle)

    companion object {
        @JvmStatic
        fun logRating(screenName: String, moduleName: String, rateValue: Float) {
            val bundle = AppUtils.createBundle(screenName, moduleName);
            bundle.putString("ratingPopupRated", rateValue.toString())
            AnalyticsLogger.logEvent("Rating", true, bundle)
        }
    }

    /**
     * When the "SHOW_ADS" preference is true, which is the default if it was never set, this
     * requests a native ad for the frame; otherwise it hides the frame. The "native_ad_colors"
     * value is parsed first, so text that is not a JSON object throws JSONException before any
     * request, and onBindViewHolder's catch prints it.
     */
    @Throws(JSONException::class)
    fun loadNativeAd(frameLayout: FrameLayout?) {
        // The !! throws if prefUtil has no SharedPreferences, which also leaves the frame
        // unchanged.
        val snap: SharedPreferences =
            (prefUtil.sharedPreferences as SharedPreferences?)!!
        val show: Boolean = snap.getBoolean("SHOW_ADS", true)
        if (show) {
            val nativeColorStr: String = prefUtil.getValue("native_ad_colors").toString()
            val jsonObject: JSONObject = JSONObject(nativeColorStr)

            // Each ad frame keeps one loader; every bind of an ad row starts a new request.
            val nativeAdLoader = nativeAdLoaders.getOrPut(frameLayout) {
                MaxNativeAdLoader(activity.getString(R.string.applovinNativeAdId), activity)
            }
            // The listener is replaced on each call, so only the most recent bind's callbacks are
            // active for this frame's loader.
            nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {

                override fun onNativeAdLoaded(maxNativeAdView: MaxNativeAdView?, p1: MaxAd) {
                    println("LoginAdId onNativeAdLoaded AppLovinSdk nativeAdLoaded nativeAdLoaded")
                    if (p1 != null) {
                        // The loaded ad view is added to the frame and the frame is shown.
                        // frameLayout must not be null here or the callback throws.
                        frameLayout!!.visibility = View.VISIBLE
                        frameLayout.addView(maxNativeAdView)
                    }

                }

                override fun onNativeAdLoadFailed(p0: String, p1: MaxError) {
                    // A failed load only prints the error message, and the frame keeps whatever
                    // visibility it already had.
                    println("LoginAdId onNativeAdLoadFailed AppLovinSdk onNativeAdLoadFailed ${p1.message}")

                }

                override fun onNativeAdClicked(p0: MaxAd) {
                }


            })
            nativeAdLoader.loadAd()
        } else {


            // With ads turned off, the slot collapses with GONE so it takes no space in the list.
            frameLayout!!.visibility = View.GONE
        }
    }

    /**
     * Deletes the row at selectedPosition, which is the last rating row seen by getItemViewType,
     * or index 1 if none has been seen. An index outside the list throws
     * IndexOutOfBoundsException. After notifying the removal, it asks the home activity held by
     * AlerterFactory, if any, to refresh with argument 0.
     */
    fun removeSelectedItem() {
        items.removeAt(selectedPosition)
        notifyItemRemoved(selectedPosition)
        AlerterFactory.homeActivity?.refreshFragmentsForRating(0)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Checks run in order and the first match wins. A row with banners is always type 0,
        // whatever else it holds. A row with both movies and series returns moviesType (1). A row
        // matching nothing returns specialEventType (15), which has no case in onCreateViewHolder
        // and so gets an EmptyViewHolder.
        val postItem = items[position]
        return if (postItem.homeBanners.isNotEmpty()) {
            0
        } else {
            when {
                postItem.nativeAdString == "MaxAd" -> maxAdType
                postItem.game.isNotEmpty() -> gamesType
                postItem.movies.isNotEmpty() -> moviesType
                postItem.ratingBar -> {
                    // Remember where the rating card sits so it can be removed later
                    selectedPosition = position
                    AlerterFactory.ratingPosition = position
                    ratingBarType
                }

                postItem.cricketCard.isNotEmpty() -> cricketCardType
                postItem.instaTab -> instaTabType
                postItem.series.isNotEmpty() -> seriesType
                postItem.musicCategories.isNotEmpty() -> musicCategoriesType
                postItem.musicPlaylists.playlists.isNotEmpty() -> musicPlaylistsType
                postItem.publishers.isNotEmpty() -> publishersType
                postItem.liveChannels.isNotEmpty() -> liveChannelsType
                postItem.ottPlatforms.isNotEmpty() -> ottPlatformsType
                postItem.ott.isNotEmpty() -> ottType
                postItem.latestNews != null -> latestNewsType
                postItem.specialEvent.isNotEmpty() -> {
                    // Only the first special event's mode is read, and it is lowercased first, so
                    // "OTT" and "ott" both give ottSpecialType (16). An unknown mode falls back to
                    // specialEventType.
                    when ((postItem.specialEvent[0] as SpecialEventItem).mode.lowercase()) {
                        "ott" -> ottSpecialType
                        "free" -> freeSpecialType
                        "game" -> gameSpecialType
                        else -> specialEventType
                    }
                }

                else -> specialEventType
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the item instead of being read from the holder. If
        // classification throws, the bind is skipped and the holder keeps its earlier content.
        val viewType = try {
            getItemViewType(position)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val currentItem = items[position]
        // Any exception in a branch, such as a failed cast of the holder or the row's list, is
        // printed and the rest of that branch is skipped.
        try {
            when (viewType) {
                0 -> {
                    val bannerViewHolder = viewHolder as BannerViewHolder
                    // A new pager adapter is built on every bind from this row's banners. The page
                    // saved by onViewRecycled is then restored, so scrolling away and back keeps
                    // the same banner.
                    val itemAdapter = BannerPagerAdapter(
                        bannerViewHolder.adapter.activity,
                        currentItem.homeBanners
                    )
                    bannerViewHolder.viewPager.adapter = itemAdapter
                    bannerViewHolder.indicator.setViewPager(bannerViewHolder.viewPager)
                    bannerViewHolder.viewPager.currentItem = currentItem.currentBannerPosition
                }
                ottSpecialType -> {
                    val homeSectionViewHolder = viewHolder as HomeSectionViewHolder
                    val recyclerView = homeSectionViewHolder.recyclerView
                    recyclerView.apply {
                        // A fresh horizontal layout manager is set on every bind, replacing the
                        // one from the holder's previous row.
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    }
                    homeSectionViewHolder.bindSpecialEventSeriesSection(currentItem)
                }

                freeSpecialType -> {
                    val homeSectionViewHolder = viewHolder as HomeSectionViewHolder
                    val recyclerView = homeSectionViewHolder.recyclerView
                    recyclerView.apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    }
                    homeSectionViewHolder.bindSpecialEventMoviesSection(currentItem)
                }

                moviesType -> {
                    val homeSectionViewHolder = viewHolder as HomeSectionViewHolder
                    val recyclerView = homeSectionViewHolder.recyclerView
                    recyclerView.apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    }
                    homeSectionViewHolder.bindMoviesSection(currentItem)
                }

                ottType -> {
                    val homeSectionViewHolder = viewHolder as HomeSectionViewHolder
                    val recyclerView = homeSectionViewHolder.recyclerView
                    recyclerView.apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    }
                    // The row's list is cast to ArrayList, so a list of another type throws here
                    // and the outer handler catches it.
                    homeSectionViewHolder.bindPostsCarousel(currentItem.ott as ArrayList<OttMovSeriesItem>)
                }


                // Only click listeners are set here; the primary and secondary views get different
                // listener types, with the numeric arguments passed as shown.
                ratingBarType -> {
                    val ratingViewHolder = viewHolder as RatingViewHolder
                    val binding = ratingViewHolder.binding
                    binding.primaryView.setOnClickListener(
                        ItemClickListener(
                            clickType = 1,
                            viewHolder = ratingViewHolder,
                            adapter = ratingViewHolder.adapter
                        )
                    )
                    binding.secondaryView.setOnClickListener(
                        HomeNavClickListener(
                            ratingViewHolder.adapter,
                            9
                        )
                    )

                }

                cricketCardType -> {
                    val homieViewHolder = viewHolder as HomieViewHolder
                    // The cricket card is the only section-like row that receives the whole item
                    // instead of one of its lists.
                    homieViewHolder.bindItem(currentItem)

                }

                instaTabType -> {
                    val instaTabViewHolder = viewHolder as InstaTabViewHolder
                    val binding = instaTabViewHolder.binding
                    // The whole tab row is clickable, routed through HomeNavClickListener with
                    // argument 1.
                    binding.root.setOnClickListener(
                        HomeNavClickListener(
                            instaTabViewHolder.adapter,
                            1
                        )
                    )

                }

                gameSpecialType -> {
                    val homeSectionViewHolder = viewHolder as HomeSectionViewHolder
                    val recyclerView = homeSectionViewHolder.recyclerView
                    recyclerView.apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    }
                    homeSectionViewHolder.bindSpecialEventSection(currentItem)
                }

                gamesType -> {
                    val homeSectionViewHolder = viewHolder as HomeSectionViewHolder
                    val recyclerView = homeSectionViewHolder.recyclerView
                    recyclerView.apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    }
                    homeSectionViewHolder.bindPlaylistCarousel(currentItem.game as ArrayList<ParticularGameStream>)
                }

                ottPlatformsType -> {
                    val homeSectionViewHolder = viewHolder as HomeSectionViewHolder
                    val recyclerView = homeSectionViewHolder.recyclerView
                    recyclerView.apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    }
                    homeSectionViewHolder.bindEventsCarousel(currentItem.ottPlatforms as ArrayList<UserPlatform>)
                }

                seriesType -> {
                    val homeSectionViewHolder = viewHolder as HomeSectionViewHolder
                    val recyclerView = homeSectionViewHolder.recyclerView
                    recyclerView.apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    }
                    homeSectionViewHolder.bindAnnouncementSection(currentItem.series as ArrayList<SeriesModel>)
                }

                musicCategoriesType -> {
                    val homeSectionViewHolder = viewHolder as HomeSectionViewHolder
                    val recyclerView = homeSectionViewHolder.recyclerView
                    recyclerView.apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    }
                    homeSectionViewHolder.bindShowsSection(currentItem.musicCategories as ArrayList<MusicCategory>)
                }

                musicPlaylistsType -> {
                    val homeSectionViewHolder = viewHolder as HomeSectionViewHolder
                    val recyclerView = homeSectionViewHolder.recyclerView
                    recyclerView.apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    }
                    homeSectionViewHolder.bindPlaylistSection(currentItem.musicPlaylists.playlists as ArrayList<Playlists>)
                }

                publishersType -> {
                    val homeSectionViewHolder = viewHolder as HomeSectionViewHolder
                    val recyclerView = homeSectionViewHolder.recyclerView
                    recyclerView.apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    }
                    homeSectionViewHolder.bindPopularCarousel(currentItem.publishers as ArrayList<Publisher>)
                }

                liveChannelsType -> {
                    val homeSectionViewHolder = viewHolder as HomeSectionViewHolder
                    val recyclerView = homeSectionViewHolder.recyclerView
                    recyclerView.apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    }
                    homeSectionViewHolder.bindTopSeriesCarousel(currentItem.liveChannels as ArrayList<LiveChannel>)
                }

                // This branch is reached only when latestNews is non-null, because getItemViewType
                // checked that; the cast fails if the value is not a Posts.
                latestNewsType -> {
                    val homeSectionViewHolder = viewHolder as PostViewHolder
                    val post = currentItem.latestNews as Posts
                    homeSectionViewHolder.bindPost(post)
                }


                maxAdType -> {
                    val homeSectionViewHolder = viewHolder as NativeAdViewHolder
                    // Each bind of an ad row starts a new ad request into the holder's frame, even
                    // when that frame already holds an ad.
                    loadNativeAd(homeSectionViewHolder.frame)

                }

                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This runs before any bind for a holder, which is what makes prefUtil ready for loadNativeAd.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Lazily create the shared preferences singleton
        if (SharedPrefUtil.instance == null) {
            // The null check is repeated inside the lock so that two threads passing the first
            // check still create only one instance.
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        prefUtil = SharedPrefUtil.instance!!
        // Twelve section types share item_home_section and differ only in which bind method
        // onBindViewHolder calls. The ad holder is the only one created without a reference to
        // this adapter.
        return when (viewType) {
            0 -> BannerViewHolder(
                this,
                AppUtils.inflateView(viewGroup, R.layout.item_banner, viewGroup, false)
            )

            ratingBarType -> {
                RatingViewHolder(
                    this,
                    AppUtils.inflateView(viewGroup, R.layout.item_rating_layout, viewGroup, false)
                )
            }

            cricketCardType -> HomieViewHolder(
                this,
                AppUtils.inflateView(viewGroup, R.layout.item_homie_xl, viewGroup, false)
            )

            instaTabType -> InstaTabViewHolder(
                this,
                AppUtils.inflateView(viewGroup, R.layout.item_insta_tab, viewGroup, false)
            )

            moviesType, seriesType, musicCategoriesType, musicPlaylistsType,
            publishersType, liveChannelsType, ottType, ottPlatformsType, gamesType,
            ottSpecialType, freeSpecialType, gameSpecialType -> {
                HomeSectionViewHolder(
                    this,
                    AppUtils.inflateView(viewGroup, R.layout.item_home_section, viewGroup, false)
                )
            }

            latestNewsType -> {
                PostViewHolder(this, AppUtils.inflateView(viewGroup, R.layout.app_post, viewGroup, false))
            }

            maxAdType -> {
                NativeAdViewHolder(
                    AppUtils.inflateView(
                        viewGroup,
                        R.layout.native_ad_layout,
                        viewGroup,
                        false
                    )
                )
            }
            else -> {
                // Reached for specialEventType and any other unlisted code; onBindViewHolder has
                // no branch for these, so they stay as inflated.
                EmptyViewHolder(AppUtils.inflateView(viewGroup, R.layout.app_post_other, viewGroup, false))
            }
        }
    }

    /**
     * Only banner holders save state. Holders of every other type rebuild fully on their next
     * bind.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is BannerViewHolder) {
            // The pager page is saved into the row's own item, for the restore in
            // onBindViewHolder.
            val position = holder.adapterPosition
            // adapterPosition is RecyclerView.NO_POSITION (-1) when the row has already been
            // removed, and -1 is outside items.indices, so the save is skipped instead of writing
            // into another row.
            if (position in items.indices) {
                items[position].currentBannerPosition = holder.viewPager.currentItem
            }
        }
    }
}
