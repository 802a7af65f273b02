package app.feed;

import app.feed.databinding.FeedItemBinding7;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding's root is itemView; the binding is assigned once.
 */
public final class FeedItemBinding7Holder extends RecyclerView.ViewHolder {

    public final FeedItemBinding7 binding;

    public FeedItemBinding7Holder(FeedItemBinding7 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
