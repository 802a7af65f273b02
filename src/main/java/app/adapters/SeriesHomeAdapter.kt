/*
 * Builds the series home feed as a list of rows, mapping each DynamicSeriesResponseItem to a view
 * type by its fields: native ad slot, rating prompt, series banner pager, genre section or popular
 * section. getItemViewType chooses the type and also records where the rating row sits, which
 * removeRatingItem later relies on. onCreateViewHolder sets up the shared SharedPrefUtil, which
 * loadNativeAd reads during binds. Banner rows keep their pager page across recycling:
 * onViewRecycled writes it into the item and the next bind reads it back.
 */
package app.adapters

import ads.NativeAdLoaders
import com.pellenex.freelivetv.movies.ui.seriesbygenre.SeriesByGenreActivity
import com.pellenex.freelivetv.movies.ui.popularseries.PopularSeriesActivity
import com.pellenex.freelivetv.movies.models.Genre
import android.content.Intent
import com.google.android.play.core.review.ReviewManager
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsLogger
import app.alerts.AlerterFactory
import app.prefs.SharedPrefUtil
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.newmoviserresponse.DynamicSeriesResponseItem
import com.pellenex.freelivetv.movies.models.newmoviserresponse.SeriesModel
import org.json.JSONObject

@Suppress("DEPRECATION")
class SeriesHomeAdapter(
    val context: FragmentActivity,
    val items: ArrayList<DynamicSeriesResponseItem>,
    lifecycle: Lifecycle
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Not assigned in this class; it must be set before manager is read, or the lateinit access
     * throws.
     */
    lateinit var prefUtil: ReviewManager

    /**
     * Assigned in onCreateViewHolder, so loadNativeAd can read it once any row has been created.
     */
    lateinit var sharedPrefUtil: SharedPrefUtil

    /**
     * Value 3 tags rows with a genreNameList, not the pager rows, which use type 2.
     */
    private val bannerViewType = 3
    private val ratingViewType = 4

    /**
     * Stays 1 until getItemViewType meets a rating row; removeRatingItem removes whatever item
     * sits at this index.
     */
    private var ratingPosition = 1

    private val nativeAdLoaders = NativeAdLoaders(lifecycle)

    fun loadNativeAd(frameLayout: FrameLayout) {
        val preferences = sharedPrefUtil.preferences as SharedPreferences?
        if (preferences!!.getBoolean("SHOW_ADS", true)) {
            // Throws if the stored colour config is not valid JSON
            JSONObject(sharedPrefUtil.getPref("native_ad_colors").toString())
            // The loader comes from nativeAdLoaders keyed by this frame; for a new frame, a
            // MaxNativeAdLoader is built with the home series ad unit and a NativeAdLoadListener
            // bound to that frame.
            val loader = nativeAdLoaders.getOrPut(frameLayout) {
                MaxNativeAdLoader(
                    context.getString(R.string.app_native_ad_home_series),
                    context
                ).apply { setNativeAdListener(NativeAdLoadListener(frameLayout, 2)) }
            }
            loader.loadAd()
        } else frameLayout.visibility = View.GONE
    }

    /**
     * Example: with the rating row at index 1, removal shifts the item at index 2 to index 1 and
     * notifyItemRemoved animates only that change; the home activity, if set, is then asked to
     * refresh with kind 2.
     */
    fun removeRatingItem() {
        items.removeAt(ratingPosition)
        notifyItemRemoved(ratingPosition)
        AlerterFactory.homeActivity?.refreshFragmentsForRating(2)
    }


    /**
     * Check order settles overlaps: an item that is both an ad and a rating row counts as an ad.
     * Types 3 and 15 both get SeriesSectionViewHolder and differ only in how they are bound.
     */
    override fun getItemViewType(position: Int): Int {
        val currentItem = items[position]
        return when {
            currentItem.nativeAdString == "MaxAd" -> 1
            currentItem.ratingBar -> {
                // Remember where the rating row sits so it can be removed later
                ratingPosition = position
                AlerterFactory.ratingPosition = position
                ratingViewType
            }
            currentItem.seriesBanners.isNotEmpty() -> 2
            currentItem.genreNameList.isNotEmpty() -> bannerViewType
            else -> 15
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The type is recomputed from the item rather than read from the holder. Any exception
            // in a bind, such as a failed cast, is printed and the row keeps its old contents.
            val type = getItemViewType(position)

            if (type == 1) {
                val nativeHolder = holder as AdSlotViewHolder
                loadNativeAd(nativeHolder.frame)
                return
            }
            if (type == 2) {
                val bannerHolder = holder as SeriesBannerViewHolder
                // The banner row reads its own item. Its saved page comes from
                // currentBannerPosition of that item, which onViewRecycled writes.
                val banners = items[position].seriesBanners as ArrayList<SeriesModel>
                val currentBannerPosition = items[position].currentBannerPosition
                // Mode 1 makes the pager cast each banner to SeriesModel; the holder's adapter
                // supplies the activity.
                val pagerAdapter = BannerPagerAdapter(bannerHolder.adapter.context, banners, 1)
                val pager = bannerHolder.timeSlider
                pager.adapter = pagerAdapter
                bannerHolder.indicator.setViewPager(pager)
                // Example: a pager left on page 2 and then scrolled off had 2 stored by
                // onViewRecycled, so rebinding opens page 2 instead of page 0.
                pager.currentItem = currentBannerPosition
                return
            }
            if (type == ratingViewType) {
                val ratingHolder = holder as SeriesRatingHolder
                val binding = ratingHolder.binding
                val ratingAdapter = ratingHolder.adapter
                (binding.d as TextView).setOnClickListener(
                    ItemClickListener(19, ratingHolder, ratingAdapter)
                )
                (binding.f as TextView).setOnClickListener(
                    ViewAllClickListener(ratingAdapter, 1)
                )
                return
            }
            if (type == bannerViewType) {
                (holder as SeriesSectionViewHolder).run {
                    genreList.apply {
                        if (position < items.size) {
                            val item = items[position]
                            // A new horizontal layout manager is set on every bind, so the inner
                            // list starts from its first item again.
                            layoutManager =
                                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                            // Genre rows fill from the item's genre names; every other section row
                            // goes through bindPopular below.
                            bindGenres(item)
                        }
                    }
                }
                return
            }
            (holder as SeriesSectionViewHolder).run {
                genreList.apply {
                    if (position < items.size) {
                        val item = items[position]
                        layoutManager =
                            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        bindPopular(item)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {

        // Lazily create the shared preferences singleton
        if (SharedPrefUtil.instance == null) {
            // The check is repeated under the class lock, so two threads that both pass the first
            // check create only one instance.
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!

        return when (type) {
            1 -> AdSlotViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_native_ad, parent, false)
            )
            ratingViewType -> SeriesRatingHolder(
                this,
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_app_rating, parent, false)
            )
            2 -> SeriesBannerViewHolder(
                this,
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_home_series_viewpager, parent, false)
            )
            else -> SeriesSectionViewHolder(
                this,
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_home_series_section, parent, false)
            )
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is SeriesBannerViewHolder) {
            // adapterPosition is -1 once the row's item has been removed, and the indices check
            // skips that case.
            val position = holder.adapterPosition
            if (position in items.indices) {
                items[position].currentBannerPosition = holder.timeSlider.currentItem
            }
        }
    }

    companion object {
        /**
         * Adds the rating as text under ratingPopupRated to the screen and source bundle from
         * AppUtils, then logs it as a Rating event.
         */
        fun sendRatingEvent(screen: String, source: String, rating: Float) {
            val bundle = AppUtils.createBundle(screen, source).run {
                putString("ratingPopupRated", rating.toString())
                this
            }
            AnalyticsLogger.logEvent("Rating", true, bundle)
        }
    }

    /** The review manager of the rating row, as RatingFlowListener reads it. */
    val manager: ReviewManager
        get() = prefUtil

    /**
     * "View all" of a section row: the popular series open PopularSeriesActivity, a genre row
     * opens SeriesByGenreActivity for its genre.
     */
    val onViewAllListener = ViewAllListener()

    inner class ViewAllListener {
        fun onViewAllSelect(
            view: View?,
            popular: List<SeriesModel>? = null,
            genreId: Int,
            genreName: String,
            isPopularSeries: Boolean
        ) {
            // Popular sections open PopularSeriesActivity through safeStartActivity; genre rows
            // build a series Genre with the id as text and pass it as the GENRE extra.
            if (isPopularSeries) {
                ViewAllClickListener.safeStartActivity(context, Intent(context, PopularSeriesActivity::class.java))
            } else {
                val genre = Genre(genre_id = genreId.toString(), genre_name = genreName, type = "series")
                context.startActivity(Intent(context, SeriesByGenreActivity::class.java).putExtra("GENRE", genre))
            }
        }
    }
}
