package app.feed;

import app.feed.databinding.TextBinding2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding's root becomes itemView; the binding cannot change.
 */
public final class TextBindingHolder extends RecyclerView.ViewHolder {

    public final TextBinding2 binding;

    public TextBindingHolder(TextBinding2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
