/*
 * Binds the child views of a HomeAdapter row. The constructor runs twelve lookups by resource id
 * in a fixed order, keeps nine of the found views in an ActivityHomeBinding, and stops at the
 * first missing one with a NullPointerException naming it. The creating HomeAdapter is kept and
 * returned by getContext.
 */
package app.home.adapter;

import B1.ActivityHomeBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class CardRowViewHolder extends RecyclerView.ViewHolder {
    /**
     * Assigned only when all twelve lookups succeed; it holds the nine kept views in the order
     * they were found.
     */
    public final ActivityHomeBinding binding;

    public final HomeAdapter adapter;

    public CardRowViewHolder(HomeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Each required child is looked up in turn; id holds the one that is missing if a lookup fails.
        int id = 2131363273;
        // All five ids BannerViewHolder checks appear in this chain too, so a layout change to one
        // of them affects both holders.
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363273);
        if (relativeLayout != null) {
            id = 2131363274;
            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363274);
            if (relativeLayout2 != null) {
                id = 2131363276;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131363276);
                if (imageView != null) {
                    id = 2131363277;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131363277);
                    if (imageView2 != null) {
                        id = 2131363278;
                        // Both CardView lookups and the TextView lookup at 2131363471 are presence
                        // checks only: their results are dropped, but a null still stops
                        // construction.
                        if (((CardView) ViewBindings.findChildViewById(view, 2131363278)) != null) {
                            id = 2131363279;
                            if (((CardView) ViewBindings.findChildViewById(view, 2131363279)) != null) {
                                id = 2131363280;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363280);
                                if (textView != null) {
                                    id = 2131363281;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363281);
                                    if (textView2 != null) {
                                        id = 2131363282;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131363282);
                                        if (textView3 != null) {
                                            id = 2131363283;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131363283);
                                            if (textView4 != null) {
                                                id = 2131363471;
                                                if (((TextView) ViewBindings.findChildViewById(view, 2131363471)) != null) {
                                                    id = 2131363835;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131363835);
                                                    if (textView5 != null) {
                                                        // The root must be a LinearLayout, or this cast
                                                        // throws ClassCastException even though every child
                                                        // was found.
                                                        LinearLayout linearLayout = (LinearLayout) view;
                                                        // The nine kept views go in lookup order with the
                                                        // three presence-only views left out; swapping two
                                                        // arguments of the same type still compiles but
                                                        // passes different views.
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
        // Example: if every lookup up to the fourth kept TextView succeeds but 2131363471 is
        // missing, id is 2131363471 and the message names that resource. getResourceName throws
        // Resources.NotFoundException instead if the id is unknown to the resources.
        throw new NullPointerException(string.concat(view.getResources().getResourceName(id)));
    }

    /** HomeAdapter reads the owning adapter as the holder's `context`. */
    public HomeAdapter getContext() {
        return adapter;
    }
}
