package app.feed;

import app.feed.databinding.AbstractFeedItemBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding never changes after construction; its root view is the recycled item view.
 */
public final class AbstractFeedItemHolder extends RecyclerView.ViewHolder {

    public final AbstractFeedItemBinding binding;

    public AbstractFeedItemHolder(AbstractFeedItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
