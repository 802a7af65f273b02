package app.feed;

import app.feed.databinding.NewsItemBindingBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding's root is itemView; the binding cannot be replaced.
 */
public final class NewsItemHolder extends RecyclerView.ViewHolder {

    public final NewsItemBindingBase binding;

    public NewsItemHolder(NewsItemBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
