package databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.pellenex.freelivetv.movies.R

/**
 * A poster of the OTT horizontal lists (layout movie_poster_row): the card, the poster and the
 * overlay shown over it.
 */
class MoviePosterRowBinding private constructor(private val rootView: View) : ViewBinding {
    val posterCard: View = rootView.findViewById(R.id.posterCard)
    val posterImage: ImageView = rootView.findViewById(R.id.posterImage)
    val overlayImage: ImageView = rootView.findViewById(R.id.overlayImage)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): MoviePosterRowBinding = MoviePosterRowBinding(view)
    }
}
