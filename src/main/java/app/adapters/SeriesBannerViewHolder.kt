package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pellenex.freelivetv.movies.R
import me.relex.circleindicator.CircleIndicator

/**
 * The banner carousel row of the TV-shows tab: a pager (timeSlider) and its page indicator.
 */
class SeriesBannerViewHolder(val adapter: SeriesHomeAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val timeSlider: ViewPager = view.findViewById(R.id.viewPager)
    val indicator: CircleIndicator = view.findViewById(R.id.indicator)
}
