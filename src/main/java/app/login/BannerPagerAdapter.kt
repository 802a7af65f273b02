/*
 * Builds the pages of a ViewPager carousel from one of two sources, chosen by the constructor: a
 * list of remote banners, or parallel lists of drawable ids and titles. Each page is inflated from
 * one layout in instantiateItem, added to the container and returned as its own key. So
 * isViewFromObject compares the view itself, and destroyItem removes that same view. Banner pages
 * load their picture with Glide and get a BannerPageClickListener, which reads items, activity and
 * screenName back from this adapter.
 */
package app.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.homie.HomeBanner
import com.pellenex.freelivetv.movies.models.newmoviserresponse.MoviesModel

/**
 * The banner carousels of the home tab (HomeBanner pages, click kind 2) and the movies tab
 * (MoviesModel pages, click kind 3), and the login screen's picture pages (a drawable and a line of
 * text each, no click). BannerPageClickListener reads items, activity and screenName back.
 */
class BannerPagerAdapter : PagerAdapter {

    /**
     * Inflates every page and supplies the application context that Glide loads through.
     */
    val activity: FragmentActivity

    /** The banners; the movies tab's are MoviesModel, which click kind 3 casts them back to. */
    @Suppress("UNCHECKED_CAST")
    val items: ArrayList<HomeBanner>

    /** The analytics screen of the clicks. */
    val screenName: String

    private val images: List<Int>
    private val titles: List<String>
    private val movieBanners: Boolean

    constructor(activity: FragmentActivity, banners: List<*>) {
        this.activity = activity
        @Suppress("UNCHECKED_CAST")
        items = ArrayList(banners) as ArrayList<HomeBanner>
        // Only the first banner decides the type, and it sets both the screen name and the click
        // kind of every page; an empty list gives false and "Home".
        movieBanners = banners.firstOrNull() is MoviesModel
        screenName = if (movieBanners) "Movies" else "Home"
        images = emptyList()
        titles = emptyList()
    }

    constructor(activity: FragmentActivity, images: List<Int>, titles: List<String>) {
        this.activity = activity
        items = ArrayList()
        movieBanners = false
        screenName = "Login"
        this.images = images
        this.titles = titles
    }

    /**
     * Pictures take precedence: 3 images give 3 pages, while the picture constructor with no
     * images falls through to its empty items and gives 0 pages.
     */
    override fun getCount(): Int = if (images.isNotEmpty()) images.size else items.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_series_banner, container, false)
        val poster: ImageView = view.findViewById(R.id.seriesBannerImage)
        val title: TextView = view.findViewById(R.id.titleText)
        if (images.isNotEmpty()) {
            poster.setImageResource(images[position])
            // A title list shorter than the image list leaves that page's text empty instead of
            // throwing.
            title.text = titles.getOrElse(position) { "" }
        } else {
            val banner: Any = items[position]
            val image: String
            if (banner is MoviesModel) {
                title.text = banner.title
                image = banner.largeThumbnail
            } else {
                banner as HomeBanner
                title.text = banner.title
                image = banner.backdrop.ifEmpty { banner.posterLink }
            }
            Glide.with(activity.applicationContext).load(image)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(poster)
            // The listener keeps only the position and looks the banner up again in items when
            // tapped.
            view.setOnClickListener(BannerPageClickListener(this, position, if (movieBanners) 3 else 2))
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
