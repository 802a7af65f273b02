package app.feed;

import app.feed.databinding.FeedItemBindingBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is fixed for this holder's life; its root becomes itemView.
 */
public final class FeedItemBindingHolder extends RecyclerView.ViewHolder {

    public final FeedItemBindingBase binding;

    public FeedItemBindingHolder(FeedItemBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
