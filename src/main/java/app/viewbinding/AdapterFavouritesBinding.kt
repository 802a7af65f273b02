/*
 * Wraps an inflated movie_row view and resolves every child once, in the constructor, so an
 * adapter reads plain fields instead of searching the tree each time it binds a row. A new row
 * comes from inflate and an existing view from bind.
 */
package app.viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pellenex.freelivetv.movies.R

/**
 * A title row of the user's OTT lists (layout movie_row): poster, title, rating, up to three
 * platform icons and three similar titles; the whole row (itemLayout) is the button.
 */
class AdapterFavouritesBinding private constructor(private val rootView: View) : ViewBinding {

    /**
     * The root itself, so a click listener set here covers the whole row.
     */
    val itemLayout: View = rootView
    val titleText: TextView = rootView.findViewById(R.id.titleText)
    val ratingText: TextView = rootView.findViewById(R.id.ratingText)
    val posterImage: ImageView = rootView.findViewById(R.id.posterImage)
    val platformIcon1: ImageView = rootView.findViewById(R.id.platformIcon1)
    val platformIcon2: ImageView = rootView.findViewById(R.id.platformIcon2)
    val platformIcon3: ImageView = rootView.findViewById(R.id.platformIcon3)
    val similarPoster1: ImageView = rootView.findViewById(R.id.similarPoster1)
    val similarPoster2: ImageView = rootView.findViewById(R.id.similarPoster2)
    val similarPoster3: ImageView = rootView.findViewById(R.id.similarPoster3)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The view must hold all nine ids: each lookup is assigned to a non-null property, so a
         * missing one makes construction throw.
         */
        @JvmStatic
        fun bind(view: View): AdapterFavouritesBinding = AdapterFavouritesBinding(view)

        /**
         * Passing parent lets the row take its layout params from it; adapters pass false for
         * attachToParent because the list adds the row itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AdapterFavouritesBinding =
            bind(inflater.inflate(R.layout.movie_row, parent, attachToParent))
    }
}
