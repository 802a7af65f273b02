package app.feed;

import app.feed.databinding.AdBindingBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding's root becomes itemView; the binding is fixed.
 */
public final class AdHolder extends RecyclerView.ViewHolder {

    public final AdBindingBase binding;

    public AdHolder(AdBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
