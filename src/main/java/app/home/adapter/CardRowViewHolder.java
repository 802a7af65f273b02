package app.home.adapter;

import home.ActivityHomeBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Row holder with 12 required children, 9 kept in binding; the banner holder requires a subset of
 * the same ids.
 */
public final class CardRowViewHolder extends RecyclerView.ViewHolder {
    public final ActivityHomeBinding binding;

    public final HomeAdapter adapter;

    public CardRowViewHolder(HomeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Each required child is looked up in turn; id holds the one that is missing if a lookup fails.
        int id = 2131363273;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.a(2131363273, view);
        if (relativeLayout != null) {
            id = 2131363274;
            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.a(2131363274, view);
            if (relativeLayout2 != null) {
                id = 2131363276;
                ImageView imageView = (ImageView) ViewBindings.a(2131363276, view);
                if (imageView != null) {
                    id = 2131363277;
                    ImageView imageView2 = (ImageView) ViewBindings.a(2131363277, view);
                    if (imageView2 != null) {
                        id = 2131363278;
                        // The two CardView results are discarded but must be non-null.
                        if (((CardView) ViewBindings.a(2131363278, view)) != null) {
                            id = 2131363279;
                            if (((CardView) ViewBindings.a(2131363279, view)) != null) {
                                id = 2131363280;
                                TextView textView = (TextView) ViewBindings.a(2131363280, view);
                                if (textView != null) {
                                    id = 2131363281;
                                    TextView textView2 = (TextView) ViewBindings.a(2131363281, view);
                                    if (textView2 != null) {
                                        id = 2131363282;
                                        TextView textView3 = (TextView) ViewBindings.a(2131363282, view);
                                        if (textView3 != null) {
                                            id = 2131363283;
                                            TextView textView4 = (TextView) ViewBindings.a(2131363283, view);
                                            if (textView4 != null) {
                                                id = 2131363471;
                                                // Presence-only as well; the item, detail and thumb
                                                // row holders share this id.
                                                if (((TextView) ViewBindings.a(2131363471, view)) != null) {
                                                    id = 2131363835;
                                                    TextView textView5 = (TextView) ViewBindings.a(2131363835, view);
                                                    if (textView5 != null) {
                                                        // The unused cast still requires a LinearLayout root
                                                        // and throws ClassCastException for any other type.
                                                        LinearLayout linearLayout = (LinearLayout) view;
                                                        // Nine views in lookup order: two layouts, two
                                                        // images, five text views; this order must match the
                                                        // binding constructor's.
                                                        this.binding = new ActivityHomeBinding(relativeLayout, relativeLayout2, imageView, imageView2, textView, textView2, textView3, textView4, textView5);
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
            }
        }
        String string = "Missing required view with ID: ";
        // The message names the child whose lookup just returned null; an id unknown to the
        // resources makes getResourceName throw Resources.NotFoundException instead.
        throw new NullPointerException(string.concat(view.getResources().getResourceName(id)));
    }
}
