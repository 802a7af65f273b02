package app.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * The views of a gaming row of the search results (layout inbox_holder), handed over by
 * ItemRowViewHolder in its lookup order: the four slot layouts, their four images, their four
 * captions, then the row header.
 */
class GamingRowBinding(
    val firstDivider: RelativeLayout,
    val secondDivider: RelativeLayout,
    val thirdDivider: RelativeLayout,
    val lastDivider: RelativeLayout,
    val gameThumb: ImageView,
    val gameTwo: ImageView,
    val gameThree: ImageView,
    val gameFour: ImageView,
    val titleHeader: TextView,
    val fourthDivider: TextView,
    val sixthDivider: TextView,
    val eightDivider: TextView,
    val headerText: TextView
) {
    val root: View get() = firstDivider.rootView
}
