/*
 * Binds a MovieSearchAdapter row. The constructor requires six children by resource id, keeps one
 * TextView and four images in an ActivityUserOttMovSerBinding, and throws a NullPointerException
 * naming the first missing one. There is no getter; the adapter is reached through the public
 * field.
 */
package app.home.adapter;

import bindings.ActivityUserOttMovSerBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final ActivityUserOttMovSerBinding binding;

    public final MovieSearchAdapter adapter;

    public PhotoViewHolder(MovieSearchAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Each required child is looked up in turn; id holds the one that is missing if a lookup fails.
        int id = 2131362475;
        // The first TextView is a presence check only; its result is not kept.
        if (((TextView) ViewBindings.findChildViewById(view, 2131362475)) != null) {
            id = 2131362544;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362544);
            if (textView != null) {
                id = 2131363548;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131363548);
                if (imageView != null) {
                    id = 2131363549;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131363549);
                    if (imageView2 != null) {
                        id = 2131363550;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131363550);
                        if (imageView3 != null) {
                            id = 2131363657;
                            // 2131363657 is also required by DetailRowViewHolder and
                            // TitleViewHolder.
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, 2131363657);
                            if (imageView4 != null) {
                                // The root must be a ConstraintLayout, otherwise this cast throws
                                // ClassCastException after all six lookups passed.
                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                this.binding = new ActivityUserOttMovSerBinding(textView, imageView, imageView2, imageView3, imageView4, 19);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String string = "Missing required view with ID: ";
        // Example: if every lookup before 2131363549 succeeds but that one fails, id is 2131363549
        // and the message names that resource.
        throw new NullPointerException(string.concat(view.getResources().getResourceName(id)));
    }
}
