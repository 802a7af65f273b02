package app.feed;

import app.feed.databinding.FeedBaseBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * itemView is binding.root; the binding is assigned once only.
 */
public final class FeedBaseHolder extends RecyclerView.ViewHolder {

    public final FeedBaseBinding binding;

    public FeedBaseHolder(FeedBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
