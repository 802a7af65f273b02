package app.feed;

import app.feed.databinding.CardBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is fixed per holder; its root becomes itemView.
 */
public final class CardHolder extends RecyclerView.ViewHolder {

    public final CardBinding binding;

    public CardHolder(CardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
