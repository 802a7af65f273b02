package app.feed;

import app.feed.databinding.VideoDetailBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding's root is itemView; the binding never changes.
 */
public final class VideoDetailHolder extends RecyclerView.ViewHolder {

    public final VideoDetailBinding binding;

    public VideoDetailHolder(VideoDetailBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
