package app.feed;

import app.feed.databinding.MediaFooterBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding stays fixed; its root becomes the holder's itemView.
 */
public final class MediaFooterHolder extends RecyclerView.ViewHolder {

    public final MediaFooterBinding binding;

    public MediaFooterHolder(MediaFooterBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
