/*
 * Lists the streaming offers for a series on OttSeriesDetailsActivity, leaving out the first entry
 * of offers. Each row uses movie_av_provider_view and is filled by
 * SeriesOfferProviderViewHolder.bindProvider with the SeriesOfferFrom one index past the row's
 * position.
 */
package app.movies.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.ott.SeriesOfferFrom
import com.pellenex.freelivetv.movies.ui.OttSeriesDetailsActivity

class SeriesOffersAdapter(
    val activity: OttSeriesDetailsActivity,
    val offers: List<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val tag = "OttSerOffersAdapter"

    // The first offer is skipped, so items are read from index 1 onwards
    override fun getItemCount(): Int {
        return (offers.size - 1)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.movie_av_provider_view, parent, false)
        return SeriesOfferProviderViewHolder(this, view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as SeriesOfferProviderViewHolder
        try {

            if (position < offers.size) {
                // Row p shows offers[p + 1]. With 3 offers the count is 2, and rows 0 and 1 show
                // offers 1 and 2. If an element has the wrong type, the exception is caught and
                // printed, and the row is left unbound.
                val type = offers[position + 1] as SeriesOfferFrom
                viewHolder.bindProvider(type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
