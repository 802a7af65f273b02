package app.feed;

import app.feed.databinding.PostHeaderBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * itemView is binding.root; the binding never changes after construction.
 */
public final class PostHeaderBindingHolder extends RecyclerView.ViewHolder {

    public final PostHeaderBinding binding;

    public PostHeaderBindingHolder(PostHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
