package app.feed;

import app.feed.databinding.AbstractTextPairBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * itemView and binding.root are one view; binding is final.
 */
public final class TextPairHolder extends RecyclerView.ViewHolder {

    public final AbstractTextPairBinding binding;

    public TextPairHolder(AbstractTextPairBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
