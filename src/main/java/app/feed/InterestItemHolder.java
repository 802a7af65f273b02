package app.feed;

import app.feed.databinding.InterestItemBindingBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is final; its root view serves as itemView.
 */
public final class InterestItemHolder extends RecyclerView.ViewHolder {

    public final InterestItemBindingBase binding;

    public InterestItemHolder(InterestItemBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
