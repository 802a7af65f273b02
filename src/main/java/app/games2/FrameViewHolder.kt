/*
 * Holds a row view's frame container, looked up once when the holder is created.
 */
package app.games2

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R

class FrameViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val frame: FrameLayout = view.findViewById(R.id.frame)
}
