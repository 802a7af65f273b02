/*
 * Holds a card's FavouritesBinding plus its adapter, which OttMovSerViewAllAdapter reads back
 * while binding.
 */
package app.movies.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bindings.FavouritesBinding

class OttMovSerViewAllHolder(
    val adapter: OttMovSerViewAllAdapter,
    itemView: View
): RecyclerView.ViewHolder(itemView) {

    val binding = FavouritesBinding.bind(itemView)
}
