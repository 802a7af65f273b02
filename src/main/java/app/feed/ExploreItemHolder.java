package app.feed;

import app.feed.databinding.ExploreItemBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * itemView is binding.root; the binding is set once at construction.
 */
public final class ExploreItemHolder extends RecyclerView.ViewHolder {

    public final ExploreItemBinding binding;

    public ExploreItemHolder(ExploreItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
