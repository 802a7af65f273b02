package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.pellenex.freelivetv.movies.R

/**
 * A poster card of the tabs' horizontal lists (layout adapter_video_latch): the poster (latch),
 * the clickable card (cache) and the platform badge (store).
 */
class AdapterVideoLatchBinding private constructor(private val rootView: View) : ViewBinding {

    val latch: ImageView = rootView.findViewById(R.id.latch)
    val cache: View = rootView.findViewById(R.id.cache)
    val store: ImageView = rootView.findViewById(R.id.store)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): AdapterVideoLatchBinding = AdapterVideoLatchBinding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AdapterVideoLatchBinding =
            bind(inflater.inflate(R.layout.adapter_video_latch, parent, attachToParent))
    }
}
