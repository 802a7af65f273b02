/*
 * Holds the FrameLayout that ad rows in the category list use as their container.
 */
package ui.music

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class AdViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    val adContainer: FrameLayout=view.findViewById(R.id.adContainer)


}
