package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Row holder with 10 required children, of which 7 are kept in binding.
 */
public final class ThumbRowViewHolder extends RecyclerView.ViewHolder {
    public final post.RandomPostBinding binding;

    public final HomeAdapter adapter;

    public ThumbRowViewHolder(HomeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Each required child is looked up in turn; id holds the one that is missing if a lookup fails.
        int id = 2131363010;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.a(2131363010, view);
        if (relativeLayout != null) {
            id = 2131363011;
            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.a(2131363011, view);
            if (relativeLayout2 != null) {
                id = 2131363018;
                ImageView imageView = (ImageView) ViewBindings.a(2131363018, view);
                if (imageView != null) {
                    id = 2131363019;
                    ImageView imageView2 = (ImageView) ViewBindings.a(2131363019, view);
                    if (imageView2 != null) {
                        id = 2131363020;
                        // Both CardView results are discarded, but each must be non-null or
                        // construction throws.
                        if (((CardView) ViewBindings.a(2131363020, view)) != null) {
                            id = 2131363021;
                            if (((CardView) ViewBindings.a(2131363021, view)) != null) {
                                id = 2131363022;
                                TextView textView = (TextView) ViewBindings.a(2131363022, view);
                                if (textView != null) {
                                    id = 2131363023;
                                    TextView textView2 = (TextView) ViewBindings.a(2131363023, view);
                                    if (textView2 != null) {
                                        id = 2131363471;
                                        // Presence-only; the item, detail and card row holders
                                        // require the same id.
                                        if (((TextView) ViewBindings.a(2131363471, view)) != null) {
                                            id = 2131363834;
                                            TextView textView3 = (TextView) ViewBindings.a(2131363834, view);
                                            if (textView3 != null) {
                                                // The unused cast requires a LinearLayout root; any
                                                // other root throws ClassCastException here.
                                                LinearLayout linearLayout = (LinearLayout) view;
                                                // The seven views go in lookup order: two layouts,
                                                // two images, then three text views.
                                                this.binding = new post.RandomPostBinding(relativeLayout, relativeLayout2, imageView, imageView2, textView, textView2, textView3, 16);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String string = "Missing required view with ID: ";
        // The message names the first null child, since id is set right before each lookup.
        throw new NullPointerException(string.concat(view.getResources().getResourceName(id)));
    }
}
