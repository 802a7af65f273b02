/*
 * One listener is built per row, and its kind picks the action when the row is tapped. The two
 * constructors differ only in what they store. The language constructor keeps the adapter and an
 * empty list, because kind 3 reads no items. Kinds 4 and 5 need the second constructor, since they
 * index the items list at the stored position.
 */
package app.feed

import android.content.Intent
import android.view.View
import app.adapters.LanguageAdapter
import app.adapters.LanguageViewHolder
import com.pellenex.freelivetv.movies.models.ott.SimilarMovy
import com.pellenex.freelivetv.movies.models.ott.SimilarSeries
import com.pellenex.freelivetv.movies.ui.OttMovieDetailsActivity
import com.pellenex.freelivetv.movies.ui.OttSeriesDetailsActivity

/**
 * A tap on a row of a list, chosen by kind: 3 checks or unchecks a language of LanguageAdapter,
 * 4 opens a similar movie and 5 a similar series of the OTT title screens (items[position]).
 */
class SimilarSeriesClickListener : View.OnClickListener {

    private val owner: Any
    private val items: List<*>
    private val position: Int
    private val kind: Int

    constructor(adapter: LanguageAdapter, position: Int, holder: LanguageViewHolder, kind: Int) {
        owner = adapter
        // The holder is not stored. An empty list is enough here, because only kind 3 is meant to
        // use this constructor.
        items = emptyList<Any>()
        this.position = position
        this.kind = kind
    }

    constructor(owner: Any, items: List<*>, position: Int, kind: Int) {
        this.owner = owner
        this.items = items
        this.position = position
        this.kind = kind
    }

    override fun onClick(view: View) {
        val context = view.context
        // Any kind other than 3, 4 or 5 falls through, and the tap does nothing.
        when (kind) {
            3 -> (owner as LanguageAdapter).toggleLanguage(position)
            4 -> {
                // The element at position must be a SimilarMovy, or this cast throws
                // ClassCastException.
                val movie = items[position] as SimilarMovy
                val intent = Intent(context, OttMovieDetailsActivity::class.java)
                intent.putExtra("ott_movie_id", movie.movieId)
                intent.putExtra("ott_movie_name", movie.title)
                intent.putExtra("ott_movie_icon_url", movie.poster)
                context.startActivity(intent)
            }
            5 -> {
                // The element here must likewise be a SimilarSeries.
                val series = items[position] as SimilarSeries
                val intent = Intent(context, OttSeriesDetailsActivity::class.java)
                intent.putExtra("ott_series_id", series.seriesId)
                intent.putExtra("ott_series_name", series.title)
                intent.putExtra("ott_series_icon_url", series.poster)
                context.startActivity(intent)
            }
        }
    }
}
