package app.feed;

import app.feed.databinding.FeedHorizontalBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding's root becomes itemView; the binding itself never changes.
 */
public final class FeedHorizontalHolder extends RecyclerView.ViewHolder {

    public final FeedHorizontalBinding binding;

    public FeedHorizontalHolder(FeedHorizontalBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
