/*
 * Binds one section row of the series home list to a nested RecyclerView. bindGenres hides two
 * views from the binding and fills the list with genre chips. bindPopular fills the same list with
 * series cards from the popular list when it is non-empty, and otherwise from the genre-wise list,
 * titled by its first genre. The click handler it installs reports through the owning
 * SeriesHomeAdapter's onViewAllListener.
 */
package app.adapters

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.s_2
import com.pellenex.freelivetv.movies.models.Genre
import com.pellenex.freelivetv.movies.models.newmoviserresponse.DynamicSeriesResponseItem

class SeriesSectionViewHolder(val owner: SeriesHomeAdapter, view: View) :
    RecyclerView.ViewHolder(view) {

    val binding = s_2.bindSectionRow(view)
    /**
     * Each bind method replaces the adapter of this one list, so the last bind call decides what
     * the row shows.
     */
    val genreList = binding.d as RecyclerView

    fun bindGenres(item: DynamicSeriesResponseItem) {
        (binding.c as Group).visibility = View.GONE
        (binding.f as TextView).visibility = View.GONE
        val genreAdap = GenreChipsAdapter(owner.context, item.genreNameList as ArrayList<Genre>, false)
        genreList.adapter = genreAdap
    }

    fun bindPopular(item: DynamicSeriesResponseItem) {
        if (item.popular.isNotEmpty()) {
            val popularAdap = MovieSeriesAdapter(
                owner.context,
                null,
                item.popular,
                true
            )
            genreList.adapter = popularAdap
            (binding.g as TextView).text = owner.context.getString(R.string.popular)
            (binding.f as TextView).setOnClickListener {
                owner.onViewAllListener.onViewAllSelect(
                    null,
                    genreId = 0,
                    genreName = "",
                    isPopularSeries = true
                )
            }
        } else {
            // This branch runs only when popular is empty. The title and the view-all callback
            // both read the first entry of seriesGenreList. A null id falls back to 0 and a null
            // name falls back to an empty string.
            val genreWiseAdap: MovieSeriesAdapter =
                MovieSeriesAdapter(owner.context, null, item.seriesGenreList, false)
            genreList.adapter = genreWiseAdap
            (binding.g as TextView).text = item.seriesGenreList[0].genreName
            (binding.f as TextView).setOnClickListener {
                owner.onViewAllListener.onViewAllSelect(
                    null,
                    item.popular,
                    item.seriesGenreList[0].genreId ?: 0,
                    item.seriesGenreList[0].genreName ?: "",
                    false
                )
            }
        }
    }
}
