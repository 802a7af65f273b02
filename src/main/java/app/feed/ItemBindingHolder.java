package app.feed;

import app.feed.databinding.ItemBindingBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * itemView and binding.root are one view; binding is set once.
 */
public final class ItemBindingHolder extends RecyclerView.ViewHolder {

    public final ItemBindingBase binding;

    public ItemBindingHolder(ItemBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
