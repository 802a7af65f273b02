package app.feed;

import app.feed.databinding.FeedCardBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding's root is handed up as itemView; binding stays fixed.
 */
public final class FeedCardHolder extends RecyclerView.ViewHolder {

    public final FeedCardBinding binding;

    public FeedCardHolder(FeedCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
