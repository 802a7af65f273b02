package ui.music

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** A native ad slot of a track list (layout track_native_ad); ads never fill, so it stays empty. */
class TrackAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val adContainer: FrameLayout = view.findViewById(R.id.adContainer)
}
