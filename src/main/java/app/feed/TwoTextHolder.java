package app.feed;

import app.feed.databinding.TwoTextBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is fixed; its root becomes the holder's itemView.
 */
public final class TwoTextHolder extends RecyclerView.ViewHolder {

    public final TwoTextBinding binding;

    public TwoTextHolder(TwoTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
