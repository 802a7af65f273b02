package app.feed;

import app.feed.databinding.FeedFooterBinding2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * itemView and binding.root are the same view for this holder.
 */
public final class FeedFooterHolder extends RecyclerView.ViewHolder {

    public final FeedFooterBinding2 binding;

    public FeedFooterHolder(FeedFooterBinding2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
