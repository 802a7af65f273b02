package app.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * The views of a music row of the search results (layout random_post), handed over by
 * ThumbRowViewHolder in its lookup order: the two slot layouts, their two images, their two
 * titles, then the row header. `kind` is the number the holder passes (16).
 */
class MusicRowBinding(
    val firstDivider: RelativeLayout,
    val secondDivider: RelativeLayout,
    val thumbImage: ImageView,
    val middleImg: ImageView,
    val headingText: TextView,
    val middleText: TextView,
    val titleHeader: TextView,
    val kind: Int
) {
    val root: View get() = firstDivider.rootView
}
