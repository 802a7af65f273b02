/*
 * Holds the ad_container FrameLayout of a native ad row in the news list, which NewsAdapter hides
 * when ads are off.
 */
package app.adapters

import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.pellenex.freelivetv.movies.R

class NewsAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val adContainer: FrameLayout = view.findViewById<View>(R.id.ad_container) as FrameLayout
}
