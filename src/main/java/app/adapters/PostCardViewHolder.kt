package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R

/**
 * A post card of PostsAdapter (layout item_post_news): the thumbnail, the caption and the date;
 * the card is the button.
 */
class PostCardViewHolder(val adapter: PostsAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val container: View) {
        val thumbnail: ImageView = container.findViewById(R.id.thumbnail)
        val captionText: TextView = container.findViewById(R.id.captionText)
        val dateText: TextView = container.findViewById(R.id.dateText)
    }
}
