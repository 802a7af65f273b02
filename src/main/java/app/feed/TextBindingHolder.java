package app.feed;

import app.feed.databinding.ItemAddInterestBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding's root becomes itemView; the binding cannot change.
 */
public final class TextBindingHolder extends RecyclerView.ViewHolder {

    public final ItemAddInterestBinding binding;

    public TextBindingHolder(ItemAddInterestBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
