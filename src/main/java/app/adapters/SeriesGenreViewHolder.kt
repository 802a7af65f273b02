package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feed.databinding.OttPlatformBinding

/**
 * A poster card of SeriesByGenreAdapter (layout series_genre_card): the poster, the card that
 * takes the tap, and up to three platform icons.
 */
class SeriesGenreViewHolder(val adapter: SeriesByGenreAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding: OttPlatformBinding = OttPlatformBinding.bind(view)
}
