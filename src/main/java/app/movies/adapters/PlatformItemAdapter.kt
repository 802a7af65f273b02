/*
 * Shows a platform page as a vertical list of rows, each a titled horizontal carousel.
 * getItemViewType inspects each OttPlatformItem and picks movies, series or genres.
 * onCreateViewHolder inflates the shared genre_list layout for those three types and a placeholder
 * for the rest, and onBindViewHolder hands the item to the matching bind method of
 * PlatformViewHolder. Each bind method installs a nested adapter and makes the row title a
 * GenreClickListener carrying this adapter, so its context and platformId reach the list screens.
 */
package app.movies.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.GenreListBinding
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.ott.OttPlatformItem

class PlatformItemAdapter(val context: Activity, val items: ArrayList<OttPlatformItem>, val platformId: String): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Movies use the literal 0 rather than a named field; 1, 2 and 3 are the other row types
     * returned by getItemViewType.
     */
    val seriesViewType = 1
    val genresViewType = 2
    val defaultViewType = 3
    // The platform page's Java holder (PlatformViewHolder) and SearchClickHandler read the context as `activity`.
    @JvmField
    val activity: Activity = context
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 0, 1 and 2 share one layout and holder; defaultViewType 3 gets the placeholder.
        if (viewType == 0 || viewType == seriesViewType || viewType == genresViewType){
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.genre_list, parent, false)
            return PlatformViewHolder(itemView)
        } else{
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.place_holder_layout, parent, false)
            return PlaceholderViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType:Int
        try{
            // Reading the type first means a position that items cannot index is printed and
            // skipped before any cast is attempted.
            viewType = getItemViewType(position)
        }catch (e: Exception){
            e.printStackTrace()
            return
        }

        try{
            val item = items[position]
            if (viewType == 0){
                (holder as PlatformViewHolder).apply {
                    genresList.apply {
                        // A new horizontal layout manager is set on every bind, including rebinds
                        // of a recycled holder.
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    }
                    bindMovies(item)
                }
            } else if (viewType == seriesViewType){
                (holder as PlatformViewHolder).apply {
                    genresList.apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    }
                    bindSeries(item)
                }
            } else if (viewType == genresViewType) {
                (holder as PlatformViewHolder).apply {
                    genresList.apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    }
                    bindGenres(item)
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    override fun getItemViewType(position: Int): Int {
        val ottPlatformItem = items[position]
        // The first non-empty list wins, so an item with both movies and series is shown only as a
        // movie row. Example: popularMovies empty, popularSeries with three entries and
        // platformGenres set gives seriesViewType 1. An item whose three lists are all null or
        // empty becomes defaultViewType 3.
        return if (!ottPlatformItem.popularMovies.isNullOrEmpty()){
            0
        } else if (!ottPlatformItem.popularSeries.isNullOrEmpty()){
            seriesViewType
        } else if (!ottPlatformItem.platformGenres.isNullOrEmpty()){
            genresViewType
        }
        else{
            defaultViewType
        }
    }


    inner class PlatformViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * binding stays private; genresList is exposed so onBindViewHolder can set its layout
         * manager before the bind call installs the adapter.
         */
        private val binding: GenreListBinding = GenreListBinding.bind(itemView)
        val genresList: RecyclerView = binding.genresList

        fun bindGenres(item: OttPlatformItem){
            if (item.platformGenres != null){
                binding.genreNameTv.text = context.getString(R.string.genres)
                val genreAdapter =
                    item.platformGenres?.let { GenresAdapter(context, it) }
                genresList.adapter = genreAdapter
                // The title click passes type 2, and GenreClickListener sends every non-zero type
                // to the series list.
                binding.genreNameTv.setOnClickListener (GenreClickListener(this@PlatformItemAdapter,2))
            } else {
                binding.genreListDivider.visibility = View.GONE
            }
        }
        fun bindSeries(item: OttPlatformItem){
            if (item.popularSeries != null){
                binding.genreNameTv.text = context.getString(R.string.popular_series)
                val popularSeriesAdapter =
                    item.popularSeries?.let {PopularSeriesAdapter(context, it,true)}
                genresList.adapter = popularSeriesAdapter
                binding.genreNameTv.setOnClickListener (GenreClickListener(this@PlatformItemAdapter,1))
            } else{
                binding.genreListDivider.visibility = View.GONE
            }

        }
        fun bindMovies(item: OttPlatformItem){
            if (item.popularMovies != null){
                binding.genreNameTv.text = context.getString(R.string.popular_movies)
                val popularMoviesAdapter =
                    item.popularMovies?.let {PopularMoviesAdapter(context, it, true)}
                genresList.adapter = popularMoviesAdapter
                binding.genreNameTv.setOnClickListener (GenreClickListener(this@PlatformItemAdapter,0))
            } else{
                binding.genreListDivider.visibility = View.GONE
            }

        }

    }
    class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
