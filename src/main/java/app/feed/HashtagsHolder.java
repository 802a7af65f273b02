package app.feed;

import app.feed.databinding.HashtagsBaseBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is final; its root is the view RecyclerView recycles.
 */
public final class HashtagsHolder extends RecyclerView.ViewHolder {

    public final HashtagsBaseBinding binding;

    public HashtagsHolder(HashtagsBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
