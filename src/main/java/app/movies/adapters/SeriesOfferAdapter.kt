/*
 * Shows one titled horizontal list per SeriesOffer, each filled by a SeriesOffersAdapter over that
 * offer's offerFrom entries. offers and activity are lateinit, so both must be assigned before the
 * adapter is attached, or getItemCount throws.
 */
package app.movies.adapters

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.ott.SeriesOffer
import com.pellenex.freelivetv.movies.ui.OttSeriesDetailsActivity

class SeriesOfferAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var offers: MutableList<SeriesOffer>
    lateinit var activity: OttSeriesDetailsActivity
    override fun getItemCount(): Int {
        return offers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.category_title_and_recycler, parent, false)
        return NestedListViewHolder(this,itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as NestedListViewHolder){
            recyclerView.apply{
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = SeriesOffersAdapter(activity, offers[position].offerFrom)
            }
            // The title is the first entry's monetizationType with its first letter upper-cased
            // and the rest lower-cased, e.g. "FLATRATE" becomes "Flatrate". Both offerFrom and
            // that string must be non-empty.
            binding.title.text = "${offers[position].offerFrom[0].monetizationType.substring(0,1).uppercase()}${offers[position].offerFrom[0].monetizationType.substring(1).lowercase()}"
        }
    }
}
