/*
 * Holder for a SeriesOfferAdapter row: Item.bindList binds the item view, and the binding's
 * childView is kept as a RecyclerView that holds this row's inner list.
 */
package app.movies.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import appopen.Item;

public final class NestedListViewHolder extends RecyclerView.ViewHolder {

    public final RecyclerView recyclerView;
    public final SeriesOfferAdapter adapter;
    public final Item binding;

    public NestedListViewHolder(SeriesOfferAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        binding = Item.bindList(itemView);
        recyclerView = (RecyclerView) binding.childView;
    }
}
