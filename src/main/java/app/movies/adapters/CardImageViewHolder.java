/*
 * View holder for a PlatformAdapter item. The constructor checks that a card and two images exist
 * in the item view and wraps the root and both images in a FeedItemBinding, throwing otherwise.
 */
package app.movies.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.feed2.FeedItemBinding;

public final class CardImageViewHolder extends RecyclerView.ViewHolder {

    public final FeedItemBinding binding;
    public final PlatformAdapter adapter;

    public CardImageViewHolder(PlatformAdapter platformAdapter, View itemView) {
        super(itemView);
        this.adapter = platformAdapter;
        // Tracks the id of the view being looked up, for the error message.
        int id = 2131363180;
        // Each lookup runs only if the one before it succeeded. Because id is moved forward before
        // each lookup, a failure names the first missing view; for example, a missing second image
        // leaves id at 2131363548.
        if ((CardView) ViewBindings.findChildViewById(itemView, 2131363180) != null) {
            id = 2131363206;
            ImageView firstImage = (ImageView) ViewBindings.findChildViewById(itemView, 2131363206);
            if (firstImage != null) {
                id = 2131363548;
                ImageView secondImage = (ImageView) ViewBindings.findChildViewById(itemView, 2131363548);
                if (secondImage != null) {
                    binding = new FeedItemBinding((RelativeLayout) itemView, firstImage, secondImage, 8);
                    return;
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(id);
        // The constructor throws rather than return with binding unset, so a wrong layout fails as
        // soon as the holder is created.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** PlatformAdapter reads the binding as `itemViewBinding`. */
    public FeedItemBinding getItemViewBinding() {
        return binding;
    }
}
