package app.feed;

import app.feed.databinding.FeedMetaBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding stays final; its root is handed up as itemView.
 */
public final class FeedMetaHolder extends RecyclerView.ViewHolder {

    public final FeedMetaBinding binding;

    public FeedMetaHolder(FeedMetaBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
