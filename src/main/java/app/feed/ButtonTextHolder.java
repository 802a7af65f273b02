package app.feed;

import app.feed.databinding.ButtonTextBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding's root becomes itemView; the binding stays final.
 */
public final class ButtonTextHolder extends RecyclerView.ViewHolder {

    public final ButtonTextBinding binding;

    public ButtonTextHolder(ButtonTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
