/*
 * Holder for an OttPlatformAdapter item. The constructor requires a card and two images in the
 * item view, then builds a RelativeImageBinding from the root and the first image.
 */
package app.movies.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.RelativeImageBinding;

public final class PosterViewHolder extends RecyclerView.ViewHolder {

    public final RelativeImageBinding binding;
    public final OttPlatformAdapter adapter;

    public PosterViewHolder(OttPlatformAdapter ottPlatformAdapter, View itemView) {
        super(itemView);
        adapter = ottPlatformAdapter;
        // Tracks the id of the view being looked up, for the error message.
        int id = 2131363180;
        if ((CardView) ViewBindings.findChildViewById(itemView, 2131363180) != null) {
            id = 2131363206;
            ImageView image = (ImageView) ViewBindings.findChildViewById(itemView, 2131363206);
            if (image != null) {
                id = 2131363548;
                // The second image is only checked for presence and is not kept in the binding,
                // yet a layout without it still fails construction.
                if ((ImageView) ViewBindings.findChildViewById(itemView, 2131363548) != null) {
                    binding = new RelativeImageBinding((RelativeLayout) itemView, image);
                    return;
                }
            }
        }
        // id holds the id of the lookup that failed, so the message names the first missing view.
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
