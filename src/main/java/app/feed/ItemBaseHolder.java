package app.feed;

import app.feed.databinding.ItemBaseBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding's root is passed up, so itemView and binding.root are one view.
 */
public final class ItemBaseHolder extends RecyclerView.ViewHolder {

    public final ItemBaseBinding binding;

    public ItemBaseHolder(ItemBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
