package app.feed;

import app.feed.databinding.FeedItemBindingBase4;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding's root is itemView; the binding stays final for reuse.
 */
public final class FeedItemBinding4Holder extends RecyclerView.ViewHolder {

    public final FeedItemBindingBase4 binding;

    public FeedItemBinding4Holder(FeedItemBindingBase4 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
