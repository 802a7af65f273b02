/*
 * Row holder that looks up the temp_ad_container FrameLayout once, when the row view is created,
 * for callers to fill.
 */
package app.adapters

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R

class AdContainerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val container: FrameLayout = itemView.findViewById(R.id.temp_ad_container)


}
