package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R

/**
 * A language of LanguageAdapter (layout fragment_language_item): its name and code and the box
 * that shows whether it is checked; the row is the button.
 */
class LanguageViewHolder(val adapter: LanguageAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val container: View = view
    val name: TextView = view.findViewById(R.id.name)
    val subtitle: TextView = view.findViewById(R.id.subtitle)
    val icon: ImageView = view.findViewById(R.id.icon)
}
