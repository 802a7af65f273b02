package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pellenex.freelivetv.movies.R

/**
 * A game stream card of the games rows (layout big_stream_card): its caption (data), its poster
 * (extra) and the card that opens the stream (target).
 */
class ItemBigStreamBinding private constructor(private val rootView: View) : ViewBinding {
    val data: TextView = rootView.findViewById(R.id.streamCaption)
    val extra: ImageView = rootView.findViewById(R.id.streamPoster)
    val target: View = rootView.findViewById(R.id.streamCard)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ItemBigStreamBinding = ItemBigStreamBinding(view)
    }
}
