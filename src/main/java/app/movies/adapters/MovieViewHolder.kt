/*
 * Pairs a poster row with its UserMoviesAdapter and binds its SessionWorker views once at
 * creation.
 */
package app.movies.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.SessionWorker

class MovieViewHolder(
    val adapter: UserMoviesAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val binding: SessionWorker = SessionWorker.bind(itemView)

}
