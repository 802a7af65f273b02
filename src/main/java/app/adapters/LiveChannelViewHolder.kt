package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R

/**
 * A live channel of LiveChannelAdapter (layout live_channel_holder): its picture and name; the
 * whole row is the button.
 */
class LiveChannelViewHolder(val adapter: LiveChannelAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val container: View) {
        val iconView: View = container.findViewById(R.id.iconView)
        val detailView: View = container.findViewById(R.id.detailView)
    }
}
