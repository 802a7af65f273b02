package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.s_2
import me.zhanghai.android.materialratingbar.MaterialRatingBar

/**
 * The rating row of the movies tab; its submit (d) and dismiss (f) buttons are set up by the
 * adapter, and ItemClickListener kind 11 reads the stars.
 */
class MoviesRatingHolder(val adapter: MovieHomeAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding: s_2 = s_2.bindRatingCard(view)
    val ratingBar: MaterialRatingBar = binding.g as MaterialRatingBar
}
