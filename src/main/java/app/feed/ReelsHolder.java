package app.feed;

import app.feed.databinding.ReelsBindingBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is set once; its root is the holder's itemView.
 */
public final class ReelsHolder extends RecyclerView.ViewHolder {

    public final ReelsBindingBase binding;

    public ReelsHolder(ReelsBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
