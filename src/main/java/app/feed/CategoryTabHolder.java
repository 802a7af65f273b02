package app.feed;

import app.feed.databinding.CategoryTabBindingBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is final; its root is passed to the base holder.
 */
public final class CategoryTabHolder extends RecyclerView.ViewHolder {

    public final CategoryTabBindingBase binding;

    public CategoryTabHolder(CategoryTabBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
