package app.feed;

import app.feed.databinding.FeedBindingBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is final; its root view is handed to the base holder.
 */
public final class FeedBindingHolder extends RecyclerView.ViewHolder {

    public final FeedBindingBase binding;

    public FeedBindingHolder(FeedBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
