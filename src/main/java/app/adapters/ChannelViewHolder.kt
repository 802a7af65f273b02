package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R

/**
 * A live channel of ChannelAdapter (layout anchor_item): its picture and name; the whole row is
 * the button.
 */
class ChannelViewHolder(val adapter: ChannelAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val container: View) {
        val thumbnail: View = container.findViewById(R.id.thumbnail)
        val title: View = container.findViewById(R.id.title)
    }
}
