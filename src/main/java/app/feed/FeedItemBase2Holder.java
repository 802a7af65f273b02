package app.feed;

import app.feed.databinding.FeedItemBaseBinding2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is final; its root view serves as itemView.
 */
public final class FeedItemBase2Holder extends RecyclerView.ViewHolder {

    public final FeedItemBaseBinding2 binding;

    public FeedItemBase2Holder(FeedItemBaseBinding2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
