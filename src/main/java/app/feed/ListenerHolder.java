package app.feed;

import app.feed.databinding.ListenerBindingBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding stays final; its root is passed up as itemView.
 */
public final class ListenerHolder extends RecyclerView.ViewHolder {

    public final ListenerBindingBase binding;

    public ListenerHolder(ListenerBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
