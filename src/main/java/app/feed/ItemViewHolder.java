package app.feed;

import app.feed.databinding.AbstractTextBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * itemView is binding.root; the binding is fixed at construction.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final AbstractTextBinding binding;

    public ItemViewHolder(AbstractTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
