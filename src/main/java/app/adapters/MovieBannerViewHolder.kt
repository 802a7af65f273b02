package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pellenex.freelivetv.movies.R
import me.relex.circleindicator.CircleIndicator

/**
 * The banner carousel row of the movies tab: a pager and its page indicator.
 */
class MovieBannerViewHolder(val adapter: MovieHomeAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val viewPager: ViewPager = view.findViewById(R.id.viewPager)
    val indicator: CircleIndicator = view.findViewById(R.id.indicator)
}
