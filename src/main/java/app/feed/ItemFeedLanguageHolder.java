package app.feed;

import app.feed.databinding.ItemFeedLanguageBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding's root is itemView; the binding stays final for reuse.
 */
public final class ItemFeedLanguageHolder extends RecyclerView.ViewHolder {

    public final ItemFeedLanguageBinding binding;

    public ItemFeedLanguageHolder(ItemFeedLanguageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
