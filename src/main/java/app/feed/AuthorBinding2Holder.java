package app.feed;

import app.feed.databinding.AuthorBinding2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding stays final; its root is handed up as itemView.
 */
public final class AuthorBinding2Holder extends RecyclerView.ViewHolder {

    public final AuthorBinding2 binding;

    public AuthorBinding2Holder(AuthorBinding2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
