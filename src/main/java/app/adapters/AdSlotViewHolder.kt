/*
 * Keeps a row's ad placeholder frame ready for an ad view.
 */
package app.adapters

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class AdSlotViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val frame: FrameLayout = view.findViewById(R.id.adPlaceHolder)

}
