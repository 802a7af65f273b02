package app.feed;

import app.feed.databinding.MediaItemBindingBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is fixed per holder; its root is handed up as itemView.
 */
public final class MediaItemHolder extends RecyclerView.ViewHolder {

    public final MediaItemBindingBase binding;

    public MediaItemHolder(MediaItemBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
