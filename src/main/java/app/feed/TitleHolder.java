package app.feed;

import app.feed.databinding.TitleBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding stays fixed; its root is the holder's recycled view.
 */
public final class TitleHolder extends RecyclerView.ViewHolder {

    public final TitleBinding binding;

    public TitleHolder(TitleBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
