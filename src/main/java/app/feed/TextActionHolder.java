package app.feed;

import app.feed.databinding.TextActionBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding stays fixed; its root is passed to the base holder.
 */
public final class TextActionHolder extends RecyclerView.ViewHolder {

    public final TextActionBinding binding;

    public TextActionHolder(TextActionBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
