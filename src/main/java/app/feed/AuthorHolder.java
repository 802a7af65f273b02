package app.feed;

import app.feed.databinding.AuthorBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is final; its root is the recycled item view.
 */
public final class AuthorHolder extends RecyclerView.ViewHolder {

    public final AuthorBinding binding;

    public AuthorHolder(AuthorBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
