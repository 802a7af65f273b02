package app.feed;

import app.feed.databinding.CardFooterBindingBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is fixed; PicassoImageCallback writes into its iconView.
 */
public final class CardFooterHolder extends RecyclerView.ViewHolder {

    public final CardFooterBindingBase binding;

    public CardFooterHolder(CardFooterBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
