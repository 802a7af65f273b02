/*
 * Lists one offer group's providers as provider_row items, each bound by MovieOfferProviderHolder.
 * That holder reads activity and logTag back from this adapter.
 */
package app.movies.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.R
import com.pellenex.freelivetv.movies.models.ott.MovieOfferFrom
import com.pellenex.freelivetv.movies.ui.OttMovieDetailsActivity

class MovieOffersProvidersAdapter(val activity: OttMovieDetailsActivity,
                                   private val offers: List<MovieOfferFrom>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val logTag = "OttMovOffersAdapter"

    // The first offer is not listed
    override fun getItemCount(): Int {
        return offers.size - 1
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as MovieOfferProviderHolder
        try {
            val item = offers
            if (position < item.size) {
                // Positions are shifted by one. With three offers, positions 0 and 1 bind
                // offers[1] and offers[2], and offers[0] is never shown.
                itemHolder.bindProvider(item[position + 1])
            }
        } catch (e: Exception) {
            // A binding failure is only printed, leaving the row as it was.
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.provider_row, parent, false)
            return MovieOfferProviderHolder(this, view)
    }

}
