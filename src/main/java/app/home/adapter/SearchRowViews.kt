package app.home.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.GridCellsBinding
import com.bumptech.glide.RequestBuilder

// GridCellsBinding (the OTT row of the search results) keeps its views as plain View fields; the
// row built by DetailRowViewHolder holds text views and image views there, which HomeAdapter
// writes to directly.

/** The text of a view that is a TextView. */
internal var View.text: CharSequence?
    get() = (this as TextView).text
    set(value) {
        (this as TextView).text = value
    }

/** Loads into a view that is an ImageView. */
internal fun RequestBuilder<Drawable>.into(view: View) {
    into(view as ImageView)
}

/** The row header of the OTT row: the last view DetailRowViewHolder hands over. */
internal val GridCellsBinding.titleHeader: TextView
    get() = thirteenthDivider as TextView

// The caption rows (CaptionedListAdapter, through BannerViewHolder) and the title rows
// (ThumbnailListAdapter, through TitleViewHolder) read their shared bindings under these names.

/** The category line of a caption row. */
internal val app.binding.ImageOverlayBinding.categoryText: TextView
    get() = titleText

/** The caption line of a caption row. */
internal val app.binding.ImageOverlayBinding.captionText: TextView
    get() = subtitleText

/** The picture of a caption row. */
internal val app.binding.ImageOverlayBinding.thumbnailImage: ImageView
    get() = imageView

/** The whole caption row, which takes the click. */
internal val app.binding.ImageOverlayBinding.container: View
    get() = overlayLayout

/** The title of a title row. */
internal val app.binding.ImageTextBinding.titleText: TextView
    get() = textView

/** The picture of a title row. */
internal val app.binding.ImageTextBinding.thumbnailImage: ImageView
    get() = imageView
