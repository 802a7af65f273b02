package app.feed;

import app.feed.databinding.PostHeaderBindingBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is fixed per holder; its root serves as itemView.
 */
public final class PostHeaderHolder extends RecyclerView.ViewHolder {

    public final PostHeaderBindingBase binding;

    public PostHeaderHolder(PostHeaderBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
