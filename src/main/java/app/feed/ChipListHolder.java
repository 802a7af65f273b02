package app.feed;

import app.feed.databinding.ChipListBindingBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is final; its root view is the holder's itemView.
 */
public final class ChipListHolder extends RecyclerView.ViewHolder {

    public final ChipListBindingBase binding;

    public ChipListHolder(ChipListBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
