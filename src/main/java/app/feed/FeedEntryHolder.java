package app.feed;

import app.feed.databinding.FeedEntryBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is final; its root is passed up as itemView.
 */
public final class FeedEntryHolder extends RecyclerView.ViewHolder {

    public final FeedEntryBinding binding;

    public FeedEntryHolder(FeedEntryBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
