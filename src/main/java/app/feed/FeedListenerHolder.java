package app.feed;

import app.feed.databinding.FeedListenerBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * itemView and binding.root are the same view for this holder.
 */
public final class FeedListenerHolder extends RecyclerView.ViewHolder {

    public final FeedListenerBinding binding;

    public FeedListenerHolder(FeedListenerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
