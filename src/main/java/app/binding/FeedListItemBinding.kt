package app.binding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.pellenex.freelivetv.movies.R

/**
 * The views of a poster card of the OTT tab's rows (layout feed_list_item): the card, its
 * picture and the small platform icon in its corner.
 */
class FeedListItemBinding private constructor(
    private val rootView: View,
    val cardView: View,
    val backdropImv: ImageView,
    val icon: ImageView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FeedListItemBinding = FeedListItemBinding(
            view,
            view.findViewById(R.id.cardView),
            view.findViewById(R.id.backdropImv),
            view.findViewById(R.id.icon)
        )
    }
}
