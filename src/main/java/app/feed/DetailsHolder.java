package app.feed;

import app.feed.databinding.DetailsBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding set once; its root is passed to the base holder.
 */
public final class DetailsHolder extends RecyclerView.ViewHolder {

    public final DetailsBase binding;

    public DetailsHolder(DetailsBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
