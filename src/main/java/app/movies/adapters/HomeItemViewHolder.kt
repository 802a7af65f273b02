/*
 * Wraps one row view for OttMovSerHorizontalAdapter and binds it to a SessionWorker once, when the
 * holder is built.
 */
package app.movies.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.SessionWorker

class HomeItemViewHolder(val adapter: OttMovSerHorizontalAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val binding: SessionWorker = SessionWorker.bind(itemView)

}
