package app.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R
import me.zhanghai.android.materialratingbar.MaterialRatingBar

/**
 * The rating row of the home tab: the stars, a submit button (primaryView, ItemClickListener kind
 * 1) and a dismiss button (secondaryView).
 */
class RatingViewHolder(val adapter: HomePageAdapter, view: View) : RecyclerView.ViewHolder(view) {

    val binding = Binding(view)
    val ratingBar: MaterialRatingBar = binding.ratingBar

    class Binding(val root: View) {
        val ratingBar: MaterialRatingBar = root.findViewById(R.id.ratingBar)
        val primaryView: TextView = root.findViewById(R.id.submitButton)
        val secondaryView: TextView = root.findViewById(R.id.notNowButton)
    }
}
