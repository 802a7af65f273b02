/*
 * Binds a ThumbnailListAdapter row with two required children, a TextView and an image, into an
 * ImageTextBinding, and throws a NullPointerException naming the first one missing. The row root
 * must be a ConstraintLayout.
 */
package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ImageTextBinding;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final ImageTextBinding binding;

    public final ThumbnailListAdapter adapter;

    public TitleViewHolder(ThumbnailListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Each required child is looked up in turn; id holds the one that is missing if a lookup fails.
        int id = 2131363022;
        // This is the same id ThumbRowViewHolder looks up for its first kept TextView.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363022);
        if (textView != null) {
            id = 2131363657;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131363657);
            if (imageView != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                this.binding = new ImageTextBinding(textView, imageView);
                return;
            }
        }
        // If the text lookup fails, the image is never searched, and id still names 2131363022.
        String string = "Missing required view with ID: ";
        throw new NullPointerException(string.concat(view.getResources().getResourceName(id)));
    }
}
