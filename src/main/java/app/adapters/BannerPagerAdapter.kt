/*
 * Pager adapter that turns a list into full-width banner pages, with mode choosing the item class,
 * layout and click kind: 0 shows Banner backdrops, 1 shows SeriesModel posters, and any other
 * value shows GameBanner stream posters. instantiateItem inflates a page, fills its title and
 * image through Glide, and attaches a TabBannerClickListener holding this adapter and the page
 * position. It then adds the page to the container and returns the view itself as the page key.
 * isViewFromObject and destroyItem rely on that key being the view. No paging state is saved or
 * restored.
 */
package app.adapters

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import app.tabs.TabBannerClickListener
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.game.gamesScreen.GameBanner
import com.pellenex.freelivetv.movies.models.newmoviserresponse.SeriesModel
import com.pellenex.freelivetv.movies.models.ott.Banner
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

@Suppress("DEPRECATION")
class BannerPagerAdapter(
    val context: FragmentActivity,
    val items: ArrayList<*>,
    val mode: Int
) : PagerAdapter() {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Every mode reports the full list size, so there is one page per item.
     */
    override fun getCount(): Int {
        return when (mode) {
            0 -> items.size
            1 -> items.size
            else -> items.size
        }

    }

    /**
     * Matches because instantiateItem returns the inflated page view as its key in every mode.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return when (mode) {
            0 -> view == `object`
            1 -> view == `object`
            else -> view == `object`
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return when (mode) {
            0 -> {
                val view: View = inflater.inflate(R.layout.item_series_banner, container, false)
                val poster: ImageView = view.findViewById(R.id.seriesBannerImage)
                val title: TextView = view.findViewById(R.id.titleText)
                val data = items[position] as Banner
                title.text = data.title
                // ALL keeps both the downloaded source and the transformed image in Glide's disk
                // cache, so paging back can reuse them.
                val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                try {
                    // Both branches bind the load to the application context, so the request is
                    // not tied to this activity's lifecycle. An exception from starting it is
                    // swallowed, and the page is still added with its title set.
                    if (!context.isFinishing) {
                        Glide.with(context.applicationContext).load(data.backdropImageUrl)
                            .centerCrop().apply(requestOptions).into(poster)
                    } else
                        Glide.with(context.applicationContext).load(data.backdropImageUrl)
                            .centerCrop().apply(requestOptions).into(poster)
                } catch (e: Exception) {
                }
                // The listener receives this adapter and the page position; kind 4 is used for
                // mode 0 pages, 5 for mode 1 and 7 for the rest.
                view.setOnClickListener(TabBannerClickListener(this, position, 4))
                // Index 0 places the new page first among the container's children; destroyItem
                // removes pages by reference, so child order does not affect removal.
                container.addView(view, 0)
                view
            }
            1 -> {
                val nativeAdContainer: View =
                    inflater.inflate(R.layout.series_viewpager_item, container, false)
                val poster: ImageView = nativeAdContainer.findViewById(R.id.seriesBannerImage)
                val title: TextView = nativeAdContainer.findViewById(R.id.titleText)
                val data = items[position] as SeriesModel
                title.text = data.title
                val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                try {
                    if (context.isFinishing) {
                        // Every branch loads posterLink through the application context; only a
                        // finishing activity with a non-empty link skips centerCrop.
                        if (data.posterLink.equals(""))
                            Glide.with(context.applicationContext)
                                .load(data.posterLink)
                                .centerCrop()
                                .apply(requestOptions).into(poster)
                        else
                            Glide.with(context.applicationContext).load(data.posterLink)
                                .apply(requestOptions).into(poster)
                    } else {
                        if (data.posterLink.equals(""))
                            Glide.with(context.applicationContext)
                                .load(data.posterLink)
                                .centerCrop()
                                .apply(requestOptions).into(poster)
                        else
                            Glide.with(context.applicationContext)
                                .load(data.posterLink)
                                .centerCrop()
                                .apply(requestOptions).into(poster)
                    }
                } catch (e: Exception) {
                }
                nativeAdContainer.setOnClickListener(
                    TabBannerClickListener(
                        this,
                        position,
                        5
                    )
                )
                container.addView(nativeAdContainer, 0)
                nativeAdContainer
            }
            else -> {
                val view: View = inflater.inflate(R.layout.gaming_series_banner, container, false)
                val poster: ImageView = view.findViewById(R.id.seriesBannerImage)
                val title: TextView = view.findViewById(R.id.titleText)
                // Game pages show gameName and streamPosterLink without centerCrop, and unlike the
                // other modes they print the stack trace of a failed load start.
                val data = items[position] as GameBanner
                title.text = data.gameName
                val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                try {
                    if (!context.isFinishing) {
                        Glide.with(context.applicationContext).load(data.streamPosterLink)
                            .apply(requestOptions).into(poster)
                    } else {
                        Glide.with(context.applicationContext).load(data.streamPosterLink)
                            .apply(requestOptions).into(poster)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                view.setOnClickListener(TabBannerClickListener(this, position, 7))
                container.addView(view, 0)
                view
            }
        }
    }

    /**
     * Removes the exact view instantiateItem returned; the cast holds because every mode's key is
     * a View.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        return when (mode) {
            0 -> container.removeView(`object` as View)

            1 -> container.removeView(`object` as View)
            else -> container.removeView(`object` as View)
        }
    }

    /**
     * Dispatches to per-mode handlers that do nothing, so a restored pager rebuilds its pages from
     * items alone.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        when (mode) {
            0 -> onRestoreBanner(state, loader)
            1 -> onRestoreSeries(state, loader)
            else -> onRestoreGame(state, loader)
        }

    }

    private fun onRestoreBanner(state: Parcelable?, loader: ClassLoader?) {}

    private fun onRestoreSeries(state: Parcelable?, loader: ClassLoader?) {}

    private fun onRestoreGame(state: Parcelable?, loader: ClassLoader?) {}

    /**
     * Null in every mode, so the pager keeps no adapter state across recreation; for mode 1 pages,
     * SeriesHomeAdapter stores the current page in its items instead.
     */
    override fun saveState(): Parcelable? {
        return when (mode) {
            0 -> null
            1 -> null
            else -> null
        }

    }

}
