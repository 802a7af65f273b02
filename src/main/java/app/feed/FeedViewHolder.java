package app.feed;

import app.feed.databinding.PublisherBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * itemView is binding.root; the binding is set only once.
 */
public final class FeedViewHolder extends RecyclerView.ViewHolder {

    public final PublisherBinding binding;

    public FeedViewHolder(PublisherBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
