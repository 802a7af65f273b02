package app.feed;

import app.feed.databinding.PostItemBindingBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is set once; its root is the holder's itemView.
 */
public final class PostItemHolder extends RecyclerView.ViewHolder {

    public final PostItemBindingBase binding;

    public PostItemHolder(PostItemBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
