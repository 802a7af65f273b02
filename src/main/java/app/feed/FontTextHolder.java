package app.feed;

import app.feed.databinding.FontTextBindingBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * itemView is binding.root; the binding is assigned at construction.
 */
public final class FontTextHolder extends RecyclerView.ViewHolder {

    public final FontTextBindingBase binding;

    public FontTextHolder(FontTextBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
