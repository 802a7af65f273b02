package app.feed;

import app.feed.databinding.ItemSearchFeedBigBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is final; its root view serves as itemView.
 */
public final class ItemSearchFeedBigHolder extends RecyclerView.ViewHolder {

    public final ItemSearchFeedBigBinding binding;

    public ItemSearchFeedBigHolder(ItemSearchFeedBigBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
