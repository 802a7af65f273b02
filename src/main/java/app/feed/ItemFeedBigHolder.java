package app.feed;

import app.feed.databinding.ItemFeedBigBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding stays final; its root view serves as itemView.
 */
public final class ItemFeedBigHolder extends RecyclerView.ViewHolder {

    public final ItemFeedBigBinding binding;

    public ItemFeedBigHolder(ItemFeedBigBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
