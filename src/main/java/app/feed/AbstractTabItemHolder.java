package app.feed;

import app.feed.databinding.AbstractTabItemBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is fixed per holder; its root becomes itemView.
 */
public final class AbstractTabItemHolder extends RecyclerView.ViewHolder {

    public final AbstractTabItemBinding binding;

    public AbstractTabItemHolder(AbstractTabItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
