package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A native ad slot of LifestyleAdapter (layout feed_ad_container).
 */
class LifestyleFrameHolder(view: View) : RecyclerView.ViewHolder(view)
