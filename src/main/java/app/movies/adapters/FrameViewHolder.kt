/*
 * Holds a list row and looks up its frame view once, when the holder is built.
 */
package app.movies.adapters

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R

class FrameViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val frame: FrameLayout = view.findViewById(R.id.frame)

}
