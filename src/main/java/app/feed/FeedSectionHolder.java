package app.feed;

import app.feed.databinding.FeedSectionBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is final; its root view is the holder's itemView.
 */
public final class FeedSectionHolder extends RecyclerView.ViewHolder {

    public final FeedSectionBinding binding;

    public FeedSectionHolder(FeedSectionBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
