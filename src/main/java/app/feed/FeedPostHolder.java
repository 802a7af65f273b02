package app.feed;

import app.feed.databinding.FeedPostBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is set once; its root view is the item view.
 */
public final class FeedPostHolder extends RecyclerView.ViewHolder {

    public final FeedPostBinding binding;

    public FeedPostHolder(FeedPostBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
