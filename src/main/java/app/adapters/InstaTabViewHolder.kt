package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The social-profile card of the home tab; the whole card is the button.
 */
class InstaTabViewHolder(val adapter: HomePageAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val root: View)
}
