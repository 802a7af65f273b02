package app.feed;

import app.feed.databinding.FeedContainerBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is set once; its root is the recycled item view.
 */
public final class FeedContainerHolder extends RecyclerView.ViewHolder {

    public final FeedContainerBinding binding;

    public FeedContainerHolder(FeedContainerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
