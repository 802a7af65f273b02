/*
 * Builds a vertical list of offer groups, one rail_row per MovieOffer. Each row holds a horizontal
 * RecyclerView whose MovieOffersProvidersAdapter lists that group's providers. The caller must
 * assign offers and activity before the list asks for its count, since both are lateinit.
 */
package app.movies.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.R
import com.pellenex.freelivetv.movies.models.ott.MovieOffer
import com.pellenex.freelivetv.movies.ui.OttMovieDetailsActivity
import java.util.Locale

class MovieOfferAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var offers: List<MovieOffer>
    lateinit var activity: OttMovieDetailsActivity

    override fun getItemCount(): Int {
        return offers.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val offerHolder = holder as GridViewHolder

        val recyclerView = offerHolder.recyclerView
        // A fresh layout manager and provider adapter are set on every bind, so a recycled row
        // never keeps the previous group's providers.
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        val movieOfferFrom = offers[position]
        recyclerView.adapter = MovieOffersProvidersAdapter(offerHolder.adapter.activity, movieOfferFrom.movieOfferFrom)

        val offerType = offerHolder.binding.titleText
        // The title comes from the first provider entry, which the provider adapter itself skips.
        // For example, "rent" or "RENT" becomes "Rent". An empty movieOfferFrom list or an empty
        // monetizationType throws here.
        offerType.text = movieOfferFrom.movieOfferFrom[0].monetizationType.substring(0, 1)
            .uppercase(Locale.getDefault()) + movieOfferFrom.movieOfferFrom[0].monetizationType.substring(1).lowercase(Locale.getDefault())

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.rail_row, parent, false)
            return GridViewHolder(this, view)
    }
}
