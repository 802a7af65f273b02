package app.feed;

import app.feed.databinding.ItemHashtagsPlatformBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding stays final; its root is handed up as itemView.
 */
public final class ItemHashtagsPlatformHolder extends RecyclerView.ViewHolder {

    public final ItemHashtagsPlatformBinding binding;

    public ItemHashtagsPlatformHolder(ItemHashtagsPlatformBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
