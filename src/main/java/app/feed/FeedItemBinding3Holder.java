package app.feed;

import app.feed.databinding.FeedItemBinding3;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is final; its root is the view RecyclerView recycles.
 */
public final class FeedItemBinding3Holder extends RecyclerView.ViewHolder {

    public final FeedItemBinding3 binding;

    public FeedItemBinding3Holder(FeedItemBinding3 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
