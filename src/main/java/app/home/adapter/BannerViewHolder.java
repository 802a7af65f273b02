/*
 * Wraps a CaptionedListAdapter row. The constructor checks five children by resource id in a fixed
 * order, keeps four of them in an ImageOverlayBinding, and throws on the first missing one with
 * that resource's name. The creating adapter is stored and returned by getAdapter.
 */
package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ImageOverlayBinding;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final CaptionedListAdapter callback;
    public final ImageOverlayBinding binding;

    public BannerViewHolder(CaptionedListAdapter callback, View view) {
        super(view);
        this.callback = callback;
        // Each required child is looked up in turn; id holds the one that is missing if a lookup fails.
        int id = 2131363273;
        // All five ids in this chain are also required by CardRowViewHolder, so a layout change to
        // any of them affects both holders.
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363273);
        if (relativeLayout != null) {
            id = 2131363276;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131363276);
            if (imageView != null) {
                id = 2131363278;
                // This CardView is only checked for presence and is not kept, yet its absence
                // still fails construction.
                if (((CardView) ViewBindings.findChildViewById(view, 2131363278)) != null) {
                    id = 2131363280;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363280);
                    if (textView != null) {
                        id = 2131363282;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363282);
                        if (textView2 != null) {
                            // The root must be a ConstraintLayout; any other root class makes this
                            // cast throw ClassCastException after every lookup has passed.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            this.binding = new ImageOverlayBinding(relativeLayout, imageView, textView, textView2);
                            return;
                        }
                    }
                }
            }
        }
        String string = "Missing required view with ID: ";
        // Example: if the image at 2131363276 is missing, id is still 2131363276 and the message
        // ends with that resource's name.
        throw new NullPointerException(string.concat(view.getResources().getResourceName(id)));
    }

    /** CaptionedListAdapter reads the owning adapter as the holder's `adapter`. */
    public CaptionedListAdapter getAdapter() {
        return callback;
    }
}
