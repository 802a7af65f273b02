/*
 * Caches a row's placeholder frame so a native ad can be attached.
 */
package app.adapters

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class NativeAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val frame: FrameLayout = view.findViewById(R.id.adPlaceHolder)
}
