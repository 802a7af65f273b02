package app.feed;

import app.feed.databinding.TabItemBaseBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding's root is itemView; the binding cannot change.
 */
public final class TabItemHolder extends RecyclerView.ViewHolder {

    public final TabItemBaseBinding binding;

    public TabItemHolder(TabItemBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
