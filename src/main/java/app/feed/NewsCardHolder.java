package app.feed;

import app.feed.databinding.NewsCardBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * itemView is binding.root; the binding cannot be replaced later.
 */
public final class NewsCardHolder extends RecyclerView.ViewHolder {

    public final NewsCardBinding binding;

    public NewsCardHolder(NewsCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
