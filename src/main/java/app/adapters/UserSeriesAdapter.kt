/*
 * Lists the user's series as cards, each with a title, a rating, a poster, up to three platform
 * icons and up to three similar-series posters. The adapter holds the list and the activity. Each
 * UserSeriesViewHolder reaches both through its adapter reference. On bind, a row first hides and
 * clears its six optional image views, then sets the title, rating and poster. It then calls one
 * icon helper and one similar-poster helper, which make visible only as many views as the item has
 * data for, at most three each. Which pair of helpers runs depends on whether the activity is
 * finishing, and that decides whether some Glide requests are tied to the activity or to the
 * application context.
 */
package app.adapters

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.viewbinding.AdapterFavouritesBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pellenex.freelivetv.movies.models.userspecific.UserSpecificSeriesItem
import com.pellenex.freelivetv.movies.ui.userspecific.UserSpecificSeriesActivity

import java.util.ArrayList

/**
 * Rows follow the given list one to one and in order. The list is read by index at bind time, so
 * changes to it show only after the adapter is notified.
 */
class UserSeriesAdapter(val activity: UserSpecificSeriesActivity, private val items: ArrayList<UserSpecificSeriesItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Shared by the holder's bind logs and by the helpers' log lines for empty lists.
     */
    private val tag: String = "UserSeriesAdapter"

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder creates only UserSeriesViewHolder rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as UserSeriesViewHolder).bindItem(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToParent false, since RecyclerView attaches the row itself.
        return UserSeriesViewHolder(this, AdapterFavouritesBinding.inflate(activity.layoutInflater, parent, false).root)
    }

    class UserSeriesViewHolder(private val adapter : UserSeriesAdapter, view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Binds the already inflated root again, so this binding points at the same views as the
         * one made at inflation.
         */
        private val binding: AdapterFavouritesBinding = AdapterFavouritesBinding.bind(view)
        /**
         * Must do the full reset below on every bind, because the helpers only ever make views
         * visible and never hide them.
         */
        fun bindItem(series: UserSpecificSeriesItem) {
            adapter.apply {
                Log.e(tag, "bindItem:${series.title}")
                Log.e(tag, "bindItem:${series.poster}")
            }
            binding.titleText.text = series.title
            // For example, a ratingValue of 8.2 shows as "8.2/10". The value is inserted in its
            // string form, with no rounding.
            binding.ratingText.text = "${series.ratingValue}/10"
            // ALL caches both the source data and the decoded images on disk, which helps when the
            // same posters reappear across rows.
            val requestOptions = RequestOptions().apply {
                diskCacheStrategy(DiskCacheStrategy.ALL)
            }
            val posterImage = binding.posterImage
            posterImage.clipToOutline = true
            // A recycled row may still show icons and posters of the series it showed before, so
            // they are hidden and cleared here and the helpers below show only what this series has.
            listOf(
                binding.platformIcon1, binding.platformIcon2, binding.platformIcon3,
                binding.similarPoster1, binding.similarPoster2, binding.similarPoster3,
            ).forEach {
                // Clearing also cancels any request still running for the previous item, so a late
                // image cannot land on this row.
                Glide.with(adapter.activity.applicationContext).clear(it)
                it.visibility = View.GONE
            }
            // Any exception from the loads is swallowed with no log. The row then keeps its title
            // and rating and whatever images had already been requested.
            try {
                if (adapter.activity.isFinishing) {
                    // The main poster goes through the application context in both branches; only
                    // the helper calls differ.
                    Glide.with(adapter.activity.applicationContext).load(series.poster).apply(requestOptions).into(posterImage)
                    loadPlatformIconsWithContext(adapter, series, binding, requestOptions)
                    loadSimilarPostersWithContext(adapter, series, binding, requestOptions)
                } else {
                    Glide.with(adapter.activity.applicationContext).load(series.poster).apply(requestOptions).into(posterImage)
                    loadPlatformIconsWithActivity(adapter, series, binding, requestOptions)
                    loadSimilarPostersWithActivity(adapter, series, binding, requestOptions)
                }
            } catch (e: Exception) {

            }
            // Replacing the listener on each bind keeps a recycled card tied to the series it now
            // shows. The listener gets code 23 with the series and the adapter.
            binding.itemLayout.setOnClickListener(ItemClickListener(23, series, adapter))
        }

        /**
         * Shows up to three platform icons, loaded through the application context.
         */
        private fun loadPlatformIconsWithContext(
            adapter: UserSeriesAdapter,
            series: UserSpecificSeriesItem,
            binding: AdapterFavouritesBinding,
            requestOptions: RequestOptions,
        ) {
            // The list size decides how many slots fill. 0 only logs. 1 fills icon 1. 2 fills
            // icons 1 and 2. 3 or more fill all three from the first three URLs, so 5 URLs show
            // indexes 0, 1 and 2 and drop the rest. Slots left unfilled stay GONE from bindItem's
            // reset.
            when (series.iconUrls.size) {
                0 -> Log.d(adapter.tag, "No Platforms available")
                1 -> {
                    binding.platformIcon1.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity.applicationContext).load(series.iconUrls[0]).apply(requestOptions).into(this)
                    }
                }

                2 -> {
                    binding.platformIcon1.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity.applicationContext).load(series.iconUrls[0]).apply(requestOptions).into(this)
                    }
                    binding.platformIcon2.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity.applicationContext).load(series.iconUrls[1]).apply(requestOptions).into(this)
                    }
                }

                else -> {
                    binding.platformIcon1.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity.applicationContext).load(series.iconUrls[0]).apply(requestOptions).into(this)
                    }
                    binding.platformIcon2.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity.applicationContext).load(series.iconUrls[1]).apply(requestOptions).into(this)
                    }
                    binding.platformIcon3.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity.applicationContext).load(series.iconUrls[2]).apply(requestOptions).into(this)
                    }
                }
            }
        }

        /**
         * Uses the same slot rule as the application-context version. Here only the first icon's
         * request is tied to the activity; the second and third still go through the application
         * context.
         */
        private fun loadPlatformIconsWithActivity(
            adapter: UserSeriesAdapter,
            series: UserSpecificSeriesItem,
            binding: AdapterFavouritesBinding,
            requestOptions: RequestOptions,
        ) {
            when (series.iconUrls.size) {
                0 -> Log.d(adapter.tag, "No Platforms available")
                1 -> {
                    binding.platformIcon1.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity).load(series.iconUrls[0]).apply(requestOptions).into(this)
                    }
                }

                2 -> {
                    binding.platformIcon1.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity).load(series.iconUrls[0]).apply(requestOptions).into(this)
                    }
                    binding.platformIcon2.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity.applicationContext).load(series.iconUrls[1]).apply(requestOptions).into(this)
                    }
                }

                else -> {
                    binding.platformIcon1.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity).load(series.iconUrls[0]).apply(requestOptions).into(this)
                    }
                    binding.platformIcon2.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity.applicationContext).load(series.iconUrls[1]).apply(requestOptions).into(this)
                    }
                    binding.platformIcon3.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity.applicationContext).load(series.iconUrls[2]).apply(requestOptions).into(this)
                    }
                }
            }
        }

        /**
         * Shows up to three similar-series posters, loaded through the application context.
         */
        private fun loadSimilarPostersWithContext(
            adapter: UserSeriesAdapter,
            series: UserSpecificSeriesItem,
            binding: AdapterFavouritesBinding,
            requestOptions: RequestOptions
        ) {
            // Applies the same slot rule to the similar list and loads each entry's poster field.
            // With 4 similar series the fourth is not shown, and with none only a log line is
            // written.
            when (series.similar.size) {
                0 -> Log.d(adapter.tag, "No Platforms available")
                1 -> {
                    binding.similarPoster1.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity.applicationContext).load(series.similar[0].poster).apply(requestOptions).into(this)
                    }
                }

                2 -> {
                    binding.similarPoster1.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity.applicationContext).load(series.similar[0].poster).apply(requestOptions).into(this)
                    }
                    binding.similarPoster2.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity.applicationContext).load(series.similar[1].poster).apply(requestOptions).into(this)
                    }
                }

                else -> {
                    binding.similarPoster1.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity.applicationContext).load(series.similar[0].poster).apply(requestOptions).into(this)
                    }
                    binding.similarPoster2.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity.applicationContext).load(series.similar[1].poster).apply(requestOptions).into(this)
                    }
                    binding.similarPoster3.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity.applicationContext).load(series.similar[2].poster).apply(requestOptions).into(this)
                    }
                }
            }
        }

        /**
         * Mirrors loadPlatformIconsWithActivity. The first similar poster's request is tied to the
         * activity, and the second and third to the application context.
         */
        private fun loadSimilarPostersWithActivity(
            adapter: UserSeriesAdapter,
            series: UserSpecificSeriesItem,
            binding: AdapterFavouritesBinding,
            requestOptions: RequestOptions
        ) {
            when (series.similar.size) {
                0 -> Log.d(adapter.tag, "No Platforms available")
                1 -> {
                    binding.similarPoster1.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity).load(series.similar[0].poster).apply(requestOptions).into(this)
                    }
                }

                2 -> {
                    binding.similarPoster1.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity).load(series.similar[0].poster).apply(requestOptions).into(this)
                    }
                    binding.similarPoster2.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity.applicationContext).load(series.similar[1].poster).apply(requestOptions).into(this)
                    }
                }

                else -> {
                    binding.similarPoster1.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity).load(series.similar[0].poster).apply(requestOptions).into(this)
                    }
                    binding.similarPoster2.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity.applicationContext).load(series.similar[1].poster).apply(requestOptions).into(this)
                    }
                    binding.similarPoster3.apply {
                        visibility = View.VISIBLE
                        Glide.with(adapter.activity.applicationContext).load(series.similar[2].poster).apply(requestOptions).into(this)
                    }
                }
            }
        }

    }
}
