package app.feed;

import app.feed.databinding.FeedImageBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding's root becomes itemView; the binding never changes.
 */
public final class FeedImageHolder extends RecyclerView.ViewHolder {

    public final FeedImageBinding binding;

    public FeedImageHolder(FeedImageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
