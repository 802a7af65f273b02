package app.feed;

import app.feed.databinding.FeedItemBindingBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Same binding type as FeedItemBindingHolder, but a distinct holder class.
 */
public final class SecondaryFeedItemHolder extends RecyclerView.ViewHolder {

    public final FeedItemBindingBase binding;

    public SecondaryFeedItemHolder(FeedItemBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
