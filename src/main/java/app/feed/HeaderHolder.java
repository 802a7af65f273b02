package app.feed;

import app.feed.databinding.HeaderBindingBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * itemView is binding.root; the binding is assigned only here.
 */
public final class HeaderHolder extends RecyclerView.ViewHolder {

    public final HeaderBindingBase b;

    public HeaderHolder(HeaderBindingBase binding) {
        super(binding.getRoot());
        this.b = binding;
    }
}
