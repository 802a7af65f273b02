package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.pellenex.freelivetv.movies.R

/**
 * Holds three values whose meaning kind gives: kind 4 the music tab's root, loader and list; kind
 * 0 (bind) a provider row, whose views are looked up by id; other kinds the values a caller keeps
 * together (PublisherPageFeedListener).
 */
class ChannelRowBinding(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) {
    val root: View
        get() = first as View

    val loader: LottieAnimationView
        get() = second as LottieAnimationView

    val recyclerView: RecyclerView
        get() = third as RecyclerView

    val iconImage: ImageView
        get() = root.findViewById(R.id.iconImage)

    val img: ImageView
        get() = root.findViewById(R.id.iconImage)

    val priceText: TextView
        get() = root.findViewById(R.id.priceText)

    val textViewItemName: TextView
        get() = root.findViewById(R.id.textViewItemName)

    val rowLayout: View
        get() = root

    companion object {
        @JvmStatic
        fun bind(view: View): ChannelRowBinding = ChannelRowBinding(view, null, null, 0)
    }
}
