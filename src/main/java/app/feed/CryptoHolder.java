package app.feed;

import app.feed.databinding.AbstractFeedCardBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is final; its root is what RecyclerView measures and recycles.
 */
public final class CryptoHolder extends RecyclerView.ViewHolder {

    public final AbstractFeedCardBinding binding;

    public CryptoHolder(AbstractFeedCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
