/*
 * Holder for a rating row of OttHomeAdapter. s_2.bindRatingCard binds the item view, and the
 * binding's g field is kept cast to MaterialRatingBar.
 */
package app.movies.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.s_2;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class RatingViewHolder extends RecyclerView.ViewHolder {

    public final s_2 binding;
    public final MaterialRatingBar ratingBar;
    public final OttHomeAdapter adapter;

    public RatingViewHolder(OttHomeAdapter ottHomeAdapter, View itemView) {
        super(itemView);
        this.adapter = ottHomeAdapter;
        binding = s_2.bindRatingCard(itemView);
        ratingBar = (MaterialRatingBar) binding.g;
    }


}
