package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R

/**
 * A post of PostTilesAdapter (layout post_tile): the video picture, the title and the publisher; the
 * card (cvMain) is the button.
 */
class PostTileViewHolder(val adapter: PostTilesAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val cvMain: View) {
        val imgVideo: ImageView = cvMain.findViewById(R.id.imgVideo)
        val tvTitle: TextView = cvMain.findViewById(R.id.tvTitle)
        val tvCategory: TextView = cvMain.findViewById(R.id.tvCategory)
    }
}
