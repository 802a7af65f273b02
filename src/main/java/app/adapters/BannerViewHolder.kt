package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pellenex.freelivetv.movies.R
import me.relex.circleindicator.CircleIndicator

/**
 * The banner carousel row of the home tab: a pager and its page indicator.
 */
class BannerViewHolder(val adapter: HomePageAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val viewPager: ViewPager = view.findViewById(R.id.pager)
    val indicator: CircleIndicator = view.findViewById(R.id.indicator)
}
