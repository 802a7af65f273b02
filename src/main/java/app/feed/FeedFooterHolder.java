package app.feed;

import app.feed.databinding.ItemHashtagsCircleBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * itemView and binding.root are the same view for this holder.
 */
public final class FeedFooterHolder extends RecyclerView.ViewHolder {

    public final ItemHashtagsCircleBinding binding;

    public FeedFooterHolder(ItemHashtagsCircleBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
