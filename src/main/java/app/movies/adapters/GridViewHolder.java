/*
 * Holder for a MovieOfferAdapter row with a nested list. It binds the item view with Item.bindList
 * and keeps the binding's childView, cast to RecyclerView, for the inner items.
 */
package app.movies.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import appopen.Item;

public final class GridViewHolder extends RecyclerView.ViewHolder {

    public final RecyclerView recyclerView;
    public final MovieOfferAdapter adapter;
    public final Item binding;

    public GridViewHolder(MovieOfferAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        binding = Item.bindList(itemView);
        recyclerView = (RecyclerView) binding.childView;
    }
}
