package app.feed;

import app.feed.databinding.FeedItemBindingBase2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * itemView is binding.root; the binding cannot be swapped after construction.
 */
public final class FeedItemBinding2Holder extends RecyclerView.ViewHolder {

    public final FeedItemBindingBase2 binding;

    public FeedItemBinding2Holder(FeedItemBindingBase2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
