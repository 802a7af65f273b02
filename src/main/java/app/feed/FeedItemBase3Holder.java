package app.feed;

import app.feed.databinding.FeedItemBindingBase3;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding stays final; its root view serves as itemView.
 */
public final class FeedItemBase3Holder extends RecyclerView.ViewHolder {

    public final FeedItemBindingBase3 binding;

    public FeedItemBase3Holder(FeedItemBindingBase3 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
