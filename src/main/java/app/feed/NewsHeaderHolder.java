package app.feed;

import app.feed.databinding.NewsHeaderBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * itemView is binding.root; the binding is assigned only once.
 */
public final class NewsHeaderHolder extends RecyclerView.ViewHolder {

    public final NewsHeaderBinding binding;

    public NewsHeaderHolder(NewsHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
