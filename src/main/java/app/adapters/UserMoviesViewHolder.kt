/*
 * Wraps one row view of UserMoviesAdapter and finds its nine children by id once, when the holder
 * is created, so the adapter can rebind a recycled row without searching the view tree again.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R

/**
 * A row of UserMoviesAdapter (layout favourites): the adapter it belongs to and the row's views.
 */
class UserMoviesViewHolder(val adapter: UserMoviesAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    /**
     * Every field is typed as plain View, so callers must cast to the concrete view class before
     * setting text or images.
     */
    class Binding(val root: View) {
        val title: View = root.findViewById(R.id.title)
        val rating: View = root.findViewById(R.id.rating)
        val poster: View = root.findViewById(R.id.poster)
        val icon1: View = root.findViewById(R.id.icon1)
        val icon2: View = root.findViewById(R.id.icon2)
        val icon3: View = root.findViewById(R.id.icon3)
        val similar1: View = root.findViewById(R.id.similar1)
        val similar2: View = root.findViewById(R.id.similar2)
        val similar3: View = root.findViewById(R.id.similar3)
    }
}
