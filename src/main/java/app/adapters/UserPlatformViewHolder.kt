package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R

/**
 * A streaming platform the user picked (layout fav_item): its logo and the tick that marks it;
 * the card is the button.
 */
class UserPlatformViewHolder(val adapter: UserPlatformAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val container: View) {
        val iconView: View = container.findViewById(R.id.iconView)
        val detailView: View = container.findViewById(R.id.detailView)
    }
}
